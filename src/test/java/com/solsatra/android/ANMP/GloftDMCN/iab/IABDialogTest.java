/*
 * Checks IABDialog's three modes. Each mode shows the message in the title view plus a fixed set
 * of buttons and progress indicator, and clicking its button dismisses the dialog. check() drives
 * one mode from creation to the click.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.solsatra.android.ANMP.GloftDMCN.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IABDialogTest {

    /**
     * A plain, set-up Activity is enough to host the dialog's window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Shows the dialog in one mode, checks which views show, then clicks the given button. */
    private void check(int mode, int left, int center, int right, int progress, int clicked) {
        IABDialog dialog = IABDialog.createDialog(activity, mode, R.string.dialog_message);
        dialog.show();
        // The dialog keeps the mode it was given and shows the message resource as its title.
        assertEquals(mode, dialog.mode);
        assertEquals(activity.getString(R.string.dialog_message), ((TextView) dialog.findViewById(R.id.iab_title)).getText().toString());
        assertEquals(left, dialog.findViewById(R.id.iab_button_left).getVisibility());
        assertEquals(center, dialog.findViewById(R.id.iab_button_center).getVisibility());
        assertEquals(right, dialog.findViewById(R.id.iab_button_right).getVisibility());
        assertEquals(progress, dialog.findViewById(R.id.iab_progress).getVisibility());
        // Clicking the mode's active button must dismiss the dialog.
        dialog.findViewById(clicked).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachModeShowsItsButtonsAndItsButtonCloses() {
        // One-button mode uses the centre slot. Two-button mode uses left and right. Progress mode
        // shows the centre button and the indicator. INVISIBLE keeps a button's space in the
        // layout, while GONE removes it.
        check(IABDialog.MODE_ONE_BUTTON, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE, R.id.iab_button_center);
        check(IABDialog.MODE_TWO_BUTTONS, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE, R.id.iab_button_left);
        check(IABDialog.MODE_PROGRESS, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, R.id.iab_button_center);
    }
}
