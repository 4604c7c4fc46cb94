/*
 * A dismiss listener whose onDismiss does nothing, so dismissing a dialog that uses it has no side
 * effect.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.DialogInterface;

final class EmptyDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    EmptyDismissListener()
    {
    }

    public final void onDismiss(DialogInterface dialoginterface)
    {
    }
}
