/*
 * Collects a new user's name, email, password and mobile number and submits them for registration.
 * Arguments can mark the screen as opened from a Facebook or Google sign-in; in that case name and
 * email are prefilled and the password field is disabled. The register button's
 * RegisterSubmitListener validates the fields and calls submitRegistration, which queues a
 * RegisterRequest whose response and error listeners update the stored login state. The cancel
 * listener clears that state and goes back. While its view exists the fragment shows the
 * activity's header, and a static flag tracks whether it is resumed.
 */
package valnemex.foodbox;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Base64;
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

import java.io.UnsupportedEncodingException;

/**
 * fragment to handle new user registration. this fragment will show appopriate edittext to enter the
 * user data. this also will handle facebook and google login registration flow
 */
public class RegisterFragment extends Fragment {

    EditText nameField, emailField, passwordField, phoneField;
    LinearLayout headerLayout;
    TextView headerTitle;
    /**
     * Set from the "isfacebook" and "isgoogle" arguments. The submit, cancel, response and error
     * listeners read them to decide which provider flag to store or clear and which provider to
     * sign out of.
     */
    boolean isFacebook = false;
    boolean isGoogle = false;
    /**
     * Static, so it is shared across instances. It is true from onResume until the next onPause of
     * a RegisterFragment.
     */
    public static boolean resumed = false;
    private Button cancelButton, registerButton;
    private RegisterListener listener;

    /**
     * send the registration request with the entered details and the Base64 encoded password
     */
    final void submitRegistration() {
        String name = nameField.getText().toString().trim();
        // Trimmed here as in the submit listener, so the value sent matches the one that passed
        // validation.
        String password = passwordField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String phNo = phoneField.getText().toString().trim();
        byte[] data = null;

        try {
            // An empty field, as with a social sign-in where the field is disabled, gives zero
            // bytes and so an empty password parameter.
            data = password.getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {
            System.out.println("Register user exception is " + e.getMessage());
        }
        // Base64.DEFAULT ends its output with a newline, which RegisterRequest trims away. For
        // example, "abc" becomes "YWJj\n" here and is sent as "YWJj".
        final String encPasswordStr = Base64.encodeToString(data, Base64.DEFAULT);
        RegisterRequest request = new RegisterRequest(this, Request.Method.POST, FoodBoxApi.serverUrl + "/registeruser", new RegisterResponseListener(this), new RegisterErrorListener(this), name, encPasswordStr, email, phNo);
        AppController.getInstance().addToRequestQueue(request);

    }


    public RegisterFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        headerLayout = (LinearLayout) getActivity().findViewById(R.id.locationHeader);
        headerLayout.setVisibility(View.VISIBLE);
        headerTitle = (TextView) getActivity().findViewById(R.id.headerTitle);
        headerTitle.setVisibility(View.VISIBLE);
        Typeface semiBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeueLight.ttf");
        headerTitle.setTypeface(semiBold);
        headerTitle.setText("REGISTER");
        String gnameStr = null, emailStr = null;

        Bundle bundle = getArguments();
        ImageButton cartButton = (ImageButton) FoodBox.instance.findViewById(R.id.cartView);
        if (cartButton.getVisibility() == View.VISIBLE)
            cartButton.setVisibility(View.GONE);

        // Without arguments, both provider flags stay false and the name and email are not
        // prefilled.
        if (null != bundle) {
            isFacebook = bundle.getBoolean("isfacebook", false);
            isGoogle = bundle.getBoolean("isgoogle", false);
            gnameStr = bundle.getString("name", null);
            emailStr = bundle.getString("useremail", null);
        }
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        registerButton = (Button) view.findViewById(R.id.button_register);
        nameField = (EditText) view.findViewById(R.id.editName);

        emailField = (EditText) view.findViewById(R.id.edit_email);

        passwordField = (EditText) view.findViewById(R.id.edit_password);

        phoneField = (EditText) view.findViewById(R.id.edit_phone);
        TelephonyManager tMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // If the system reports the device's own line number, it prefills the phone field; a null
        // or empty result leaves the field blank.
        String mobileNumber = tMgr.getLine1Number();
        if (null != mobileNumber && !mobileNumber.isEmpty())
            phoneField.setText(mobileNumber);

        // For a social sign-in the provider's name and email fill the form and the password field
        // is disabled, matching RegisterSubmitListener, which skips the password check in that
        // case.
        if (isFacebook || isGoogle) {
            nameField.setText(gnameStr);
            emailField.setText(emailStr);
            passwordField.setEnabled(false);
        }
        cancelButton.setOnClickListener(new RegisterCancelClickListener(this));
        registerButton.setOnClickListener(new RegisterSubmitListener(this));

        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header views belong to the activity and were shown in onCreateView, so they are
        // hidden when this view is destroyed.
        headerLayout.setVisibility(View.GONE);
        headerTitle.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /*
    interface to handle custom listener on fragment
     */
    public interface RegisterListener {

    }
}
