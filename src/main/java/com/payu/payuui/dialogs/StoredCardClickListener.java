package com.payu.payuui.dialogs;

import android.content.DialogInterface;

import com.payu.india.Model.StoredCard;

/**
 * Selects the stored card fixed at construction time, ignoring which dialog button was pressed.
 */
class StoredCardClickListener implements DialogInterface.OnClickListener {

    final StoredCardDialog owner;
    final int index;

    StoredCardClickListener(StoredCardDialog storedcarddialog, int i) {
        owner = storedcarddialog;
        index = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index is not range-checked here, so it must still be valid in the owner's
        // storedCards list when clicked.
        StoredCardDialog.selectCard(owner, (StoredCard) owner.storedCards.get(index));
    }
}
