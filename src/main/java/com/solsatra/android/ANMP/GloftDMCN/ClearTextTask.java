/*
 * Runnable that removes the last character of target's text, moves the cursor to the end and sets
 * target.pendingText to null. A null target makes it do nothing.
 */
package com.solsatra.android.ANMP.GloftDMCN;

final class ClearTextTask implements Runnable
{
    final FakeEditText source;
    final FakeEditText target;

    ClearTextTask(FakeEditText eventSource, FakeEditText dest)
    {
        source = eventSource;
        target = dest;
    }

    /**
     * Deletes the last character of the input field and clears its pending text.
     */
    @Override
    public final void run()
    {
        if (target != null)
        {
            String currentText = target.getText().toString();
            // Empty text stays empty, but setText and setSelection still run, so the cursor is
            // reset to position 0 even then.
            if (currentText.length() > 0)
            {
                currentText = currentText.substring(0, currentText.length() - 1);
            }
 
            target.setText(currentText);
            // The cursor goes after the last remaining character: "abc" becomes "ab" with the
            // selection at 2.
            target.setSelection(target.getText().length());
 
            target.pendingText = null;
        }
    }
}
