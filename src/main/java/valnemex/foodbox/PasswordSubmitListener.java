/*
 * Checks the new and confirm password fields when the update button is clicked. If both are filled
 * and equal, it asks the fragment to change the password. Each failed check sets an error on its
 * field, and the last failing check decides which field gets focus.
 */
package valnemex.foodbox;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class PasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordFragment fragment;
    final EditText newPasswordField;
    final EditText confirmPasswordField;

    PasswordSubmitListener(ChangePasswordFragment fragment, EditText newPasswordField, EditText confirmPasswordField) {
        this.fragment = fragment;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
    }

    @Override
    public void onClick(View view) {
        String newPassword=newPasswordField.getText().toString();
        String confirmPassword=confirmPasswordField.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordField.setError(fragment.getString(R.string.error_field_required));
            focusView = newPasswordField;
            cancel = true;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordField.setError(fragment.getString(R.string.error_field_required));
            focusView = confirmPasswordField;
            cancel = true;
        }

        // This check runs even when a field is empty. For example, if new is empty and confirm
        // holds "abc", new first gets the required error, which the mismatch message then
        // replaces, and new gets focus.
        if (!newPassword.equals(confirmPassword)) {
            newPasswordField.setError("Password do not match");
            focusView = newPasswordField;
            cancel = true;
        }


        if (cancel) {

            focusView.requestFocus();
        } else {

            // Both arguments are equal here, because all the checks above passed.
            fragment.changePassword(confirmPassword,newPassword);

        }
    }
}
