/*
 * Button listener for a StoredCardDialog whose click handler performs no action of its own.
 */
package com.payu.payuui.dialogs;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final StoredCardDialog owner;

    /**
     * Holds the dialog that created this listener.
     */
    DismissClickListener(StoredCardDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Intentionally does nothing.
    }
}
