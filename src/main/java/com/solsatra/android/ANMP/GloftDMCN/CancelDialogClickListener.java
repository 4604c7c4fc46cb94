/*
 * Dismisses a dialog from any of its buttons: onClick cancels the dialog whatever button index i
 * it receives.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.DialogInterface;

final class CancelDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{
    CancelDialogClickListener()
    {
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // cancel() also runs the dialog's cancel listener, which dismiss() alone would skip.
        dialoginterface.cancel();
    }
}
