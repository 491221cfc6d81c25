/*
 * Lets a user start password recovery by entering a registered mobile number. The send button's
 * RecoverySendClickListener checks the field and calls sendRecoveryRequest. That method posts the
 * number to the forgotpassword endpoint through the app's Volley queue while a blocking progress
 * dialog is shown. The response listener stores the returned reference number in referenceNumber
 * and SessionState and moves on to the OTP screen, and the error listener shows the error. Cancel
 * goes back through the activity.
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

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.utils.FoodBoxApi;

import com.android.volley.Request;

/**
 * fragment to handle forgot password feature. this fragment will show edittext in which
 * user can enter the registered phone number for verification
 */
public class PasswordRecoveryFragment extends Fragment {

    /**
     * PasswordRecoveryRequest reads this field when it builds its POST parameters, so onCreateView
     * must have set it before a request is sent.
     */
    EditText phoneField;
    /**
     * PasswordRecoveryResponseListener fills this in once the server answers.
     */
    String referenceNumber;
    LinearLayout headerLayout;
    TextView headerTitle;
    private Button cancelButton, sendButton;
    private PasswordRecoveryListener listener;

    /**
     * send the entered mobile number as POST param to start the password recovery
     */
    final void sendRecoveryRequest() {
        // The same dialog is handed to both the response listener and the error listener, and each
        // of them dismisses it. Because it is not cancelable, it blocks the screen until one of
        // them runs.
        final ProgressDialog progress = new ProgressDialog(FoodBox.instance);
        progress.setCancelable(false);
        progress.setMessage("Please Wait...");
        progress.show();

        PasswordRecoveryRequest request = new PasswordRecoveryRequest(this, Request.Method.POST, FoodBoxApi.serverUrl + "/forgotpassword", new PasswordRecoveryResponseListener(this, progress), new PasswordRecoveryErrorListener(this, progress));
        AppController.getInstance().addToRequestQueue(request);

    }


    public PasswordRecoveryFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_recovery, container, false);
        ImageButton cartButton = (ImageButton) FoodBox.instance.findViewById(R.id.cartView);
        if (cartButton.getVisibility() == View.VISIBLE)
            cartButton.setVisibility(View.GONE);
        headerLayout = (LinearLayout) getActivity().findViewById(R.id.locationHeader);
        headerLayout.setVisibility(View.VISIBLE);
        headerTitle = (TextView) getActivity().findViewById(R.id.headerTitle);
        headerTitle.setVisibility(View.VISIBLE);
        Typeface semiBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeueLight.ttf");
        headerTitle.setTypeface(semiBold);
        headerTitle.setText("PASSWORD RECOVERY");


        phoneField = (EditText) view.findViewById(R.id.edit_phone);

        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        sendButton = (Button) view.findViewById(R.id.button_send);
        cancelButton.setOnClickListener(new RecoveryCancelClickListener(this));
        sendButton.setOnClickListener(new RecoverySendClickListener(this));

        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header views belong to the activity and were made visible in onCreateView, so they
        // are hidden again when this view goes away.
        headerLayout.setVisibility(View.GONE);
        headerTitle.setVisibility(View.GONE);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /*
    interface to handle custom listener on fragment
     */
    public interface PasswordRecoveryListener {

    }
}
