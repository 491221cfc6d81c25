/*
 * A Volley success handler for the password change that ignores the response body, goes back from
 * the fragment's screen, and then dismisses the progress dialog.
 */
package valnemex.foodbox;

import android.app.ProgressDialog;

import com.android.volley.Response;

class PasswordChangeSuccessListener implements Response.Listener<String> {
    final ChangePasswordFragment fragment;
    final ProgressDialog progressDialog;

    PasswordChangeSuccessListener(ChangePasswordFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {

        // Any successful response counts as success. getActivity must not be null here, so the
        // fragment must still be attached.
        fragment.getActivity().onBackPressed();
        progressDialog.dismiss();


    }
}
