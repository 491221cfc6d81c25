/*
 * Opens the password recovery screen when the forgot-password button is clicked. It replaces
 * whatever fills fragment_container with a new PasswordRecoveryFragment tagged FORGOT_PASSWORD.
 */
package valnemex.foodbox;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;
    ForgotPasswordClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        PasswordRecoveryFragment fragInfo = new PasswordRecoveryFragment();
        FragmentTransaction transaction = loginFragment.getActivity().getSupportFragmentManager().beginTransaction();
        // Putting the replace on the back stack lets Back undo it and return to the login form.
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment_container, fragInfo, "FORGOT_PASSWORD").commit();
    }
}
