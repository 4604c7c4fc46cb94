/*
 * Watches the hidden text field's IME actions and passes Done or Go on to commitText.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Commits the hidden text field when the keyboard's Done or Go key is pressed.
 */
final class EditorActionListener implements TextView.OnEditorActionListener {
    final FakeEditText editText;

    EditorActionListener(FakeEditText fakeEditText) {
        editText = fakeEditText;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            editText.commitText();
            return true;
        }
        // Returning false for other actions lets the TextView apply its default handling, such as
        // moving focus.
        return false;
    }
}
