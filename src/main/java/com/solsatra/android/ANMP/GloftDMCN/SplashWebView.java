/*
 * WebView that forwards gamepad button events to its SplashScreenActivity before the input method
 * sees them. All other keys keep the normal WebView handling.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class SplashWebView extends WebView
{
    final SplashScreenActivity activity;

    public SplashWebView(SplashScreenActivity activityContext, Context context)
    {
        super(context);
        activity = activityContext;
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event)
    {
        switch (event.getKeyCode())
        {
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_BUTTON_Y:
            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_R1:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                // Down and up events reach onKeyDown and onKeyUp. Any other action is dropped, and
                // returning true consumes the event in every case, so the WebView never handles
                // these buttons.
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    activity.onKeyDown(event.getKeyCode(), event);
                }
                else if (event.getAction() == KeyEvent.ACTION_UP)
                {
                    activity.onKeyUp(event.getKeyCode(), event);
                }
                return true;
            default:
                return super.dispatchKeyEventPreIme(event);
        }
    }
}
