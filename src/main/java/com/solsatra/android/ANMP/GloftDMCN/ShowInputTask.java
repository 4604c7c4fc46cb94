/*
 * Runnable that copies source's buffer into the target field and puts the cursor at its end. It
 * sets the input type, makes the field visible and focused, and forces the soft keyboard open. It
 * finishes by setting source.focusState to 1. A null target skips all of this.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowInputTask implements Runnable
{
    final FakeEditText source;
    final FakeEditText target;

    ShowInputTask(FakeEditText eventSource, FakeEditText dest)
    {
        source = eventSource;
        target = dest;
    }

    /**
     * Shows the input text field.
     */
    @Override
    public final void run()
    {
        if (target != null)
        {
            // With a null buffer, target keeps whatever text it already had.
            if (source.buffer != null)
            {
                target.setText(source.buffer.toString());
            }
 
            target.setSelection(target.getText().length());
            // When the flag on source checked here is set, the field takes multi-line text and is
            // sized to source.screenWidth by source.screenHeight. Otherwise it is plain
            // single-line text.
            if (!source.amazon)
            {
                target.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            else
            {
                target.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
                target.setWidth(source.screenWidth);
                target.setHeight(source.screenHeight);
            }
 
            target.setVisibility(View.VISIBLE);
            target.requestFocus();

            InputMethodManager imm = (InputMethodManager) target.context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // SHOW_FORCED asks the system to keep the keyboard open until it is hidden explicitly.
            imm.showSoftInput(target, InputMethodManager.SHOW_FORCED);

            source.focusState = 1;
        }
    }
}
