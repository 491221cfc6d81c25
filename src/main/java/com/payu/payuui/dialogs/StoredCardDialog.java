/*
 * Keeps a card list, a position in it and a listener in plain fields that newInstance sets.
 * onCreateDialog reads the entry at that position and builds an AlertDialog titled with its card
 * name and showing its masked number. The Pay and Cancel buttons each get a click listener object
 * built with this dialog, and selectCard is the static route from such an object to the stored
 * listener.
 */
package com.payu.payuui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.payu.india.Model.StoredCard;

import java.util.ArrayList;

/**
 * Shows one stored card with pay and cancel; pay hands the card to the listener.
 */
public class StoredCardDialog extends DialogFragment {

    public interface StoredCardListener {
        void onStoredCardSelected(StoredCard card);
    }

    /**
     * Shared with the caller of newInstance; onCreateDialog reads the entry at index, so index
     * must lie within the list's bounds.
     */
    ArrayList<StoredCard> storedCards;
    private int index;
    private StoredCardListener listener;

    public static StoredCardDialog newInstance(ArrayList<StoredCard> storedCards, int index, StoredCardListener listener) {
        StoredCardDialog dialog = new StoredCardDialog();
        dialog.storedCards = storedCards;
        dialog.index = index;
        dialog.listener = listener;
        return dialog;
    }

    static void selectCard(StoredCardDialog dialog, StoredCard card) {
        dialog.listener.onStoredCardSelected(card);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StoredCard card = storedCards.get(index);
        return new AlertDialog.Builder(getActivity())
                .setTitle(card.getCardName())
                .setMessage(card.getMaskedCardNumber())
                .setPositiveButton("Pay", new StoredCardClickListener(this, index))
                .setNegativeButton("Cancel", new DismissClickListener(this))
                .create();
    }
}
