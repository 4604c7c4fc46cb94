/*
 * Mirrors IME edits into the FakeEditText buffer before each call reaches BaseInputConnection.
 * Committed text, and composing text on most devices, is appended. A surrounding-text delete cuts
 * the buffer back to the last space. Key-down events delete one character, append a digit or call
 * postUpdate. Every method still returns the base class result, so the view's own editable changes
 * as usual.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

final class FakeInputConnection extends BaseInputConnection
{
    final FakeEditText editText;

    FakeInputConnection(FakeEditText fakeEditText, View view, boolean fullEditor)
    {
        super(view, fullEditor);
        editText = fakeEditText;
    }

    @Override
    public final boolean commitText(CharSequence text, int newCursorPosition)
    {
        // Appending happens before super.commitText, so the buffer already holds the text when the
        // base class applies it.
        FakeEditText.appendToBuffer(editText, text);
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public final boolean deleteSurroundingText(int leftLength, int rightLength)
    {
        String curText = editText.buffer.toString();
 
        // Deletes back to the last space, the space included
        int lenght = curText.length();
        // The deleted length ignores leftLength and rightLength. Example: in "hi there" the scan
        // counts e, r, e, h, t and then the space, so toDel is 6 and "hi" remains. With no space
        // the whole buffer goes, and an empty buffer gives 0.
        int toDel = 0;
        for (int i = lenght - 1; i >= 0; i--)
        {
            toDel++;
            if (curText.charAt(i) == ' ')
            {
                break;
            }
        }
 
        FakeEditText.deleteFromBuffer(editText, toDel);
        return super.deleteSurroundingText(leftLength, rightLength);
    }

    @Override
    public final boolean setComposingText(CharSequence text, int newCursorPosition)
    {
        // On models IS11CA and ISW13F, or on release 4.0.4, composing text is not appended; there
        // only commits and key events change the buffer.
        if ((!Build.MODEL.equals("IS11CA")) && (!Build.MODEL.equals("ISW13F")) &&
                (!Build.VERSION.RELEASE.equals("4.0.4")))
        {
            FakeEditText.appendToBuffer(editText, text);
        }
        return super.setComposingText(text, newCursorPosition);
    }

    @Override
    public final boolean sendKeyEvent(KeyEvent event)
    {
        // Only key-down events change the buffer; key-up and other actions go straight to the base
        // class.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL)
            {
                FakeEditText.deleteFromBuffer(editText, 1);
            }
            else if (KeyEvent.KEYCODE_BACK == event.getKeyCode() ||
                    KeyEvent.KEYCODE_ENTER == event.getKeyCode() ||
                    event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B || event.getKeyCode() == KeyEvent.KEYCODE_MOVE_END)
            {
                // Back, enter, gamepad B and move-end hand control to postUpdate instead of
                // editing the buffer.
                editText.postUpdate();
            }
            else if (KeyEvent.KEYCODE_0 <= event.getKeyCode() &&
                    KeyEvent.KEYCODE_9 >= event.getKeyCode())
            {
                // getNumber maps the key to its digit character, for example KEYCODE_5 appends
                // "5".
                String number = Character.toString(event.getNumber());
                FakeEditText.appendToBuffer(editText, number);
            }
        }
 
        return super.sendKeyEvent(event);
    }
}
