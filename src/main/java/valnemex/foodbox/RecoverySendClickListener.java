/*
 * Validates the recovery form when send is tapped. An empty or blank phone field gets a
 * required-field error and focus; otherwise the soft keyboard is hidden and the fragment sends the
 * recovery request.
 */
package valnemex.foodbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * listener to handle click event on send button in PasswordRecoveryFragment
 */

class RecoverySendClickListener implements View.OnClickListener {

    final PasswordRecoveryFragment fragment;

    RecoverySendClickListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means a field holding only spaces, such as "   ", counts as empty and is
        // rejected.
        String phone = fragment.phoneField.getText().toString().trim();
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(phone)) {
            fragment.phoneField.setError(fragment.getString(R.string.error_field_required));
            focusView = fragment.phoneField;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
            fragment.sendRecoveryRequest();

        }
    }
}
