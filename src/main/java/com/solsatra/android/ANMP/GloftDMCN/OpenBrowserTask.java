/*
 * Shows a long toast from the UI thread telling the player that no app on the device can open the
 * link.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.widget.Toast;

/**
 * Runs on the UI thread when no activity can open a link: tells the player so.
 */
final class OpenBrowserTask implements Runnable
{
    @Override
    public final void run()
    {
        Toast.makeText(Game.activeGame, R.string.no_browser, Toast.LENGTH_LONG).show();
    }
}
