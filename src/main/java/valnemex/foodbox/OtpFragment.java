/*
 * The screen for entering a one-time password. onCreateView hides the cart button, shows the
 * location header titled "ENTER OTP" and wires the submit button to SubmitOtpClickListener, which
 * validates the input and calls confirmOtp. confirmOtp shows a non-cancelable progress dialog and
 * queues a ConfirmOtpRequest. OtpResponseListener or OtpErrorListener then dismisses the dialog.
 */
package valnemex.foodbox;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import valnemex.foodbox.utils.FoodBoxApi;

import com.android.volley.Request;
import valnemex.foodbox.app.AppController;

/**
 * A simple {@link Fragment} subclass.
 */
public class OtpFragment extends Fragment {

    String referenceNo;

    public OtpFragment() {
        // Required empty public constructor
    }


    public static OtpFragment newInstance() {

        OtpFragment fragment = new OtpFragment();

        return fragment;
    }

    /**
     * The same dialog is passed to both listeners, so whichever reply arrives closes it.
     */
    final void confirmOtp(final String otp) {

        final ProgressDialog progress = new ProgressDialog(FoodBox.instance);
        progress.setCancelable(false);
        progress.setMessage("Please Wait...");
        progress.show();

        // The request POSTs to serverUrl plus "/confirmotp". The OTP goes both into the request
        // body and to the success listener, which stores it in SessionState.
        ConfirmOtpRequest enterOtpRequest = new ConfirmOtpRequest(this, Request.Method.POST, FoodBoxApi.serverUrl + "/confirmotp", new OtpResponseListener(this, otp, progress), new OtpErrorListener(this, progress), otp);

        AppController.getInstance().addToRequestQueue(enterOtpRequest);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_enter_otp, container, false);

        // The cart button belongs to the activity layout, so it is hidden through FoodBox.instance
        // rather than through this fragment's view.
        ImageButton button = (ImageButton) FoodBox.instance.findViewById(R.id.cartView);

        if (button.getVisibility() == View.VISIBLE) {
            button.setVisibility(View.GONE);
        }


        LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.locationHeader);
        linearLayout.setVisibility(View.VISIBLE);

        TextView textView = (TextView) getActivity().findViewById(R.id.headerTitle);
        Typeface myCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeueLight.ttf");
        textView.setTypeface(myCustomFont);
        textView.setText("ENTER OTP");

        final EditText otp = (EditText) view.findViewById(R.id.editTextOtp);

        Button submitOtp = (Button) view.findViewById(R.id.submitOtp);

        submitOtp.setOnClickListener(new SubmitOtpClickListener(this, otp));


        return view;
    }


}
