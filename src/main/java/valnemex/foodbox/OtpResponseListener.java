/*
 * Handles a successful OTP confirmation. It logs the reply, saves the confirmed OTP in
 * SessionState, swaps in ChangePasswordFragment without a back-stack entry and dismisses the
 * progress dialog.
 */
package valnemex.foodbox;

import android.app.ProgressDialog;

import com.android.volley.Response;

import valnemex.foodbox.utils.SessionState;

class OtpResponseListener implements Response.Listener<String> {

    final OtpFragment fragment;
    final String otp;
    final ProgressDialog progressDialog;

    OtpResponseListener(OtpFragment fragment, String otp, ProgressDialog progress) {
        this.fragment = fragment;
        this.otp = otp;
        this.progressDialog = progress;
    }

    @Override
    public void onResponse(String s) {

        System.out.println("EnterOTP response is " + s);

        SessionState.otp = otp;

        ChangePasswordFragment changePasswordFragment = ChangePasswordFragment.newInstance();

        // The switch is skipped if the fragment is detached when the reply arrives, but the dialog
        // is still dismissed.
        if (fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, changePasswordFragment)
                    .commit();
        }

        progressDialog.dismiss();
    }
}
