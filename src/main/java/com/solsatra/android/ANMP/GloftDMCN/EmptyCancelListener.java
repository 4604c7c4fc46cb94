/*
 * A cancel listener whose onCancel does nothing, so cancelling a dialog that uses it triggers no
 * extra work.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.DialogInterface;

final class EmptyCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    EmptyCancelListener()
    {
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
    }
}
