/*
 * Swallows long presses on the views it is attached to.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.view.View;

final class ConsumeLongClickListener
    implements android.view.View.OnLongClickListener
{

    final SplashScreenActivity activity;

    ConsumeLongClickListener(SplashScreenActivity splashscreenactivity)
    {
        activity = splashscreenactivity;
    }

    public final boolean onLongClick(View view)
    {
        // Returning true marks the long press as handled, so no context menu or default long-click
        // behaviour follows.
        return true;
    }
}
