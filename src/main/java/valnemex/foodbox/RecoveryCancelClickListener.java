package valnemex.foodbox;

import android.view.View;

/**
 * listener to handle click event on cancel button in PasswordRecoveryFragment
 */

class RecoveryCancelClickListener implements View.OnClickListener {

    final PasswordRecoveryFragment fragment;

    RecoveryCancelClickListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Cancel acts exactly like the system Back button and pops whatever the back stack holds.
        fragment.getActivity().onBackPressed();
    }
}
