/*
 * Checks the OTP field before calling OtpFragment.confirmOtp. An empty entry, or one shorter than
 * six characters, gets an error and focus instead of being sent.
 */
package valnemex.foodbox;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class SubmitOtpClickListener implements View.OnClickListener {

    final OtpFragment fragment;
    final EditText otpInput;

    SubmitOtpClickListener(OtpFragment fragment, EditText otpInput) {
        this.fragment = fragment;
        this.otpInput = otpInput;
    }

    @Override
    public void onClick(View v) {

        String otp = otpInput.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(otp)) {
            otpInput.setError(fragment.getString(R.string.error_field_required));
            focusView = otpInput;
            cancel = true;
        }

        // This runs after the empty check, so an empty field ends up showing "Enter valid OTP".
        // For example, "12345" is rejected and "123456" is sent.
        if (otp.length() < 6) {
            otpInput.setError("Enter valid OTP");
            focusView = otpInput;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {


            fragment.confirmOtp(otp);
        }
    }
}
