/*
 * Runnable that removes the last character of target's text and moves the cursor to the end. It
 * leaves pendingText alone, unlike ClearTextTask. A null target makes it do nothing.
 */
package com.solsatra.android.ANMP.GloftDMCN;

final class DeleteLastCharTask implements Runnable
{
    final FakeEditText source;
    final FakeEditText target;

    DeleteLastCharTask(FakeEditText eventSource, FakeEditText dest)
    {
        source = eventSource;
        target = dest;
    }

    /**
     * Deletes the last character from edit text.
     */
    @Override
    public final void run()
    {
        if (target != null)
        {
            String currentText = target.getText().toString();
            // Example: "ab" becomes "a" with the selection at 1; an empty string is set back
            // unchanged.
            if (currentText.length() > 0)
            {
                currentText = currentText.substring(0, currentText.length() - 1);
            }
 
            target.setText(currentText);
            target.setSelection(target.getText().length());
        }
    }
}
