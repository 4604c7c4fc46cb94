/*
 * Takes down the splash overlay: it removes the shared web view and black splashView from
 * SplashScreen.container, clears the active and ready flags, and gives focus back to
 * Game.glSurfaceView.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.view.View;

final class SplashWebViewHide
    implements Runnable
{

    SplashWebViewHide(SplashScreen splashscreen)
    {
        splashScreen = splashscreen;
    }

    public final void run()
    {
        // Running hide before any web view exists is allowed; the flags and focus are still reset.
        if(SplashScreen.webView != null)
        {
            SplashScreen.container.removeView(SplashScreen.webView);
            SplashScreen.webView.setVisibility(View.GONE);
        }
        // With active and ready both false, a later SplashWebViewShow or setup run starts again
        // from a hidden state.
        SplashScreen.active = false;
        SplashScreen.ready = false;
        Game.glSurfaceView.requestFocus();
        if(SplashScreen.splashView != null)
            SplashScreen.container.removeView(SplashScreen.splashView);
    }

    final SplashScreen splashScreen;
}
