/*
 * Click listener tied to one stored-card position that passes that card to the owning dialog's
 * static selectCard when clicked.
 */
package com.payu.payuui.dialogs;

import android.content.DialogInterface;

class StoredCardClickListener implements DialogInterface.OnClickListener {

    final StoredCardDialog owner;
    final int index;

    StoredCardClickListener(StoredCardDialog dialog, int index) {
        owner = dialog;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored; the card is chosen by the index fixed at construction.
        StoredCardDialog.selectCard(owner, owner.storedCards.get(index));
    }
}
