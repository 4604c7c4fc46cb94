/*
 * Touch listener that closes the IGP activity when the finger lifts.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.view.MotionEvent;
import android.view.View;

/**
 * The IGP close button: closes the screen when the touch is released.
 */
final class CloseTouchListener implements View.OnTouchListener
{
    final IGPFreemiumActivity activity;

    CloseTouchListener(IGPFreemiumActivity igpfreemiumactivity)
    {
        activity = igpfreemiumactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            activity.closeActivity();
        }
        // Returns true for every event, so the view keeps receiving the gesture through to
        // ACTION_UP, which is when the close happens.
        return true;
    }
}
