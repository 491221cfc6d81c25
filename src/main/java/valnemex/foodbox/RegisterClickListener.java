/*
 * Opens the registration screen from the login form's register button by adding a RegisterFragment
 * tagged REGISTER_FRAGMENT on top of the login form.
 */
package valnemex.foodbox;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;
    RegisterClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        Fragment registerFragment = loginFragment.getActivity().getSupportFragmentManager().findFragmentByTag("REGISTER_FRAGMENT");
        // A new fragment is added when the tagged one exists but is not added, or when none
        // exists. If it is already added, the click does nothing, so repeated taps do not stack
        // duplicate screens.
        if (registerFragment != null && !registerFragment.isAdded()) {
            RegisterFragment fragInfo = new RegisterFragment();
            FragmentTransaction transaction = loginFragment.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            // Using add rather than replace keeps the login fragment underneath, and the
            // back-stack entry lets Back remove the registration screen.
            transaction.add(R.id.fragment_container, fragInfo, "REGISTER_FRAGMENT").commit();
        }else if (registerFragment == null){
            RegisterFragment fragInfo = new RegisterFragment();
            FragmentTransaction transaction = loginFragment.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.add(R.id.fragment_container, fragInfo, "REGISTER_FRAGMENT").commit();
        }
    }
}
