/*
 * Robolectric test of the stored-card dialog. The helper shows a dialog for a single card with a
 * listener that records every card it is handed, idles the main looper so the fragment transaction
 * runs, and checks the title and message. The test then presses Pay on one dialog and Cancel on
 * another, and expects exactly one recorded card.
 */
package com.payu.payuui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.payu.india.Model.StoredCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoredCardDialogTest {

    @Test
    public void payHandsOverTheCardShownAndCancelNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StoredCard card = new StoredCard();
        card.setCardName("Personal Visa");
        card.setMaskedCardNumber("4111 XXXX XXXX 1111");
        List<StoredCard> handed = new ArrayList<>();
        show(activity, card, handed).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(card), handed);
        // A second dialog records into the same list, so any card handed on by Cancel would show
        // up as a second entry.
        AlertDialog dialog = show(activity, card, handed);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, handed.size());
    }

    private static AlertDialog show(FragmentActivity activity, StoredCard card, List<StoredCard> handed) {
        // handed::add fits StoredCardListener because that interface has a single method; index 0
        // picks the only card.
        StoredCardDialog.newInstance(new ArrayList<>(Collections.singletonList(card)), 0, handed::add)
                .show(activity.getSupportFragmentManager(), "stored_card");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Personal Visa", shadowOf(dialog).getTitle().toString());
        assertEquals("4111 XXXX XXXX 1111", shadowOf(dialog).getMessage().toString());
        return dialog;
    }
}
