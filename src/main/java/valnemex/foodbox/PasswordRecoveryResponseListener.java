package valnemex.foodbox;

import android.app.ProgressDialog;

import valnemex.foodbox.utils.SessionState;

import com.android.volley.Response;

/**
 * listener to handle response for the password recovery request. stores the reference number
 * and opens the otp screen.
 */
class PasswordRecoveryResponseListener implements Response.Listener<String> {

    final ProgressDialog progress;

    final PasswordRecoveryFragment fragment;

    PasswordRecoveryResponseListener(PasswordRecoveryFragment fragment, ProgressDialog progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void onResponse(String response) {
        // the reference number is the value of the first field of the response
        String refNo = response.split(",")[0].split(":")[1];
        // Example: for a body starting {"refno":"42",... the first field is {"refno":"42" and the
        // part after ':' is "42". A first field with no ':' throws ArrayIndexOutOfBoundsException.
        fragment.referenceNumber = refNo;
        System.out.println("PasswordRecovery Reference number is " + fragment.referenceNumber);
        progress.dismiss();


        OtpFragment otpFragment = OtpFragment.newInstance();
        SessionState.referenceNo = null;
        // Strips the quotes, so "42" becomes 42 before it is stored in SessionState.referenceNo.
        fragment.referenceNumber = fragment.referenceNumber.replace("\"", "");
        SessionState.referenceNo = fragment.referenceNumber;
        // This transaction is not added to the back stack.
        fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, otpFragment).commit();


    }
}
