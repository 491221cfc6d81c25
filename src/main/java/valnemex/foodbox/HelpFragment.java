/*
 * Shows the FAQ screen. It switches the activity's headers to the location header titled "FAQ" and
 * loads a bundled HTML page into a WebView.
 */
package valnemex.foodbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HelpFragment extends Fragment {

    public HelpFragment() {
    }

    public static HelpFragment newInstance() {
        HelpFragment helpfragment = new HelpFragment();
        return helpfragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_help_content, container, false);
        // The outlet and restaurant headers are hidden so that only the location header, reused
        // here as a title bar, is shown.
        LinearLayout outletHeader = (LinearLayout) getActivity().findViewById(R.id.outletHeader);
        outletHeader.setVisibility(View.GONE);

        LinearLayout restaurantHeader = (LinearLayout) getActivity().findViewById(R.id.restaurantHeader);
        restaurantHeader.setVisibility(View.GONE);

        LinearLayout locationHeader = (LinearLayout) getActivity().findViewById(R.id.locationHeader);
        locationHeader.setVisibility(View.VISIBLE);

        TextView headerTitle = (TextView) getActivity().findViewById(R.id.headerTitle);
        headerTitle.setVisibility(View.VISIBLE);
        headerTitle.setText("FAQ");

        helpView = (WebView)view.findViewById(R.id.help_view);
        // JavaScript is turned on for the bundled page before it loads.
        helpView.getSettings().setJavaScriptEnabled(true);
        // The page is read from the app's assets folder, so no network request is made.
        helpView.loadUrl("file:///android_asset/help_content.html");


        return view;
    }

    /**
     * Assigned in onCreateView and null before it.
     */
    WebView helpView;

}
