/*
 * Depending on the one-shot smallScreen flag, either reloads the shared web view or brings it
 * forward: it re-adds the view with addWebView and -1, makes it visible and focused, sets ready,
 * and reveals the black splashView when one exists.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.view.View;

final class SplashWebViewShow
    implements Runnable
{

    SplashWebViewShow(SplashScreen splashscreen)
    {
        splashScreen = splashscreen;
    }

    public final void run()
    {
        // smallScreen is cleared here, so the next run takes the other branch.
        if(SplashScreen.smallScreen)
        {
            // webView must already exist, as SplashWebViewSetup makes it; otherwise this throws.
            SplashScreen.webView.reload();
            SplashScreen.smallScreen = false;
        } else
        {
            // The view is removed from the container before addWebView is called again.
            SplashScreen.container.removeView(SplashScreen.webView);
            SplashScreen.addWebView(splashScreen, -1);
            SplashScreen.webView.setVisibility(View.VISIBLE);
            SplashScreen.webView.setFocusable(true);
            SplashScreen.webView.requestFocus();
            // ready is set only on this branch; a reload leaves it unchanged.
            SplashScreen.ready = true;
            if(SplashScreen.splashView != null)
                SplashScreen.splashView.setVisibility(View.VISIBLE);
        }
    }

    final SplashScreen splashScreen;
}
