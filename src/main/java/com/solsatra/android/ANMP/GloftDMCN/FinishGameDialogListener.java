/*
 * Ends the game from a dialog button, whichever button index is clicked.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.DialogInterface;

final class FinishGameDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    FinishGameDialogListener()
    {
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Game.activeGame must be set before the click arrives, or this call throws a
        // NullPointerException.
        Game.activeGame.finish();
    }
}
