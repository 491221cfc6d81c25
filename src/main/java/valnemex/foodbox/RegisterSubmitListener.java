/*
 * Validates the registration form before submitting. Every check runs, so all failing fields show
 * their errors at once, and focus goes to the last failing field in check order. Only when every
 * check passes is submitRegistration called.
 */
package valnemex.foodbox;

import android.text.TextUtils;
import android.view.View;

/**
 * listener to handle click event on register button in RegisterFragment
 */
class RegisterSubmitListener implements View.OnClickListener {

    final RegisterFragment fragment;

    RegisterSubmitListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String name = fragment.nameField.getText().toString().trim();
        String password = fragment.passwordField.getText().toString().trim();
        String email = fragment.emailField.getText().toString().trim();
        String phNo = fragment.phoneField.getText().toString().trim();
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(name)) {
            fragment.nameField.setError(fragment.getString(R.string.error_field_required));
            focusView = fragment.nameField;
            cancel = true;
        }
        // The password is required only for a plain registration, because a Facebook or Google
        // sign-in disables the password field.
        if (!fragment.isGoogle && !fragment.isFacebook) {
            if (TextUtils.isEmpty(password)) {
                fragment.passwordField.setError(fragment.getString(R.string.error_field_required));
                focusView = fragment.passwordField;
                cancel = true;
            }

        }
        if (TextUtils.isEmpty(email)) {
            fragment.emailField.setError(fragment.getString(R.string.error_field_required));
            focusView = fragment.emailField;
            cancel = true;
        }
        if (TextUtils.isEmpty(phNo)) {
            fragment.phoneField.setError(fragment.getString(R.string.error_field_required));
            focusView = fragment.phoneField;
            cancel = true;
        }
        // Only a minimum length is enforced. An empty field fails both this check and the one
        // above, and this message replaces the required-field error. "12345" fails with 5
        // characters, while 11 or more digits pass.
        if (null != phNo && phNo.length() < 10) {
            fragment.phoneField.setError("Please enter 10 digit mobile number");
            focusView = fragment.phoneField;
            cancel = true;
        }
        // A field of ten zeros passes the length check but is rejected here.
        if (null != phNo && phNo.equalsIgnoreCase("0000000000")) {
            fragment.phoneField.setError("Please enter valid mobile number");
            focusView = fragment.phoneField;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            fragment.submitRegistration();
        }
    }
}
