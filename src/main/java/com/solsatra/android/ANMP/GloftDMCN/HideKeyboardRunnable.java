/*
 * Hides a FakeEditText and its soft keyboard, then returns focus to the view stored in the field's
 * focusedView.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardRunnable
    implements Runnable
{

    HideKeyboardRunnable(FakeEditText fakeedittext)
    {
        editText = fakeedittext;
    }

    public final void run()
    {
        // With no focusedView nothing changes: the field stays visible and the keyboard stays up.
        if(editText.focusedView != null)
        {
            // INVISIBLE: the field keeps its layout space.
            editText.setVisibility(View.INVISIBLE);
            // The stored view takes focus before the keyboard is hidden through the field's window
            // token.
            editText.focusedView.requestFocus();
            ((InputMethodManager)editText.context.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    final FakeEditText editText;
}
