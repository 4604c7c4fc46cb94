/*
 * Builds the splash web overlay on first use, shows it and loads the notice page. The shared
 * SplashScreen.webView is created and configured only while it is null, so later runs reuse it,
 * with its size fixed at 90% of the screen width and 83.5% of its height. It is then passed to
 * SplashScreen.addWebView with 0 and made visible. SplashWebViewShow later re-adds it with -1, and
 * SplashWebViewHide removes it. On phone models whose name contains "MI+" a full-screen black View
 * is also added. active becomes true at the end even when adding the view threw.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Device;

final class SplashWebViewSetup
    implements Runnable
{

    SplashWebViewSetup(SplashScreen splashscreen)
    {
        splashScreen = splashscreen;
    }

    public final void run()
    {
        // Settings, client and size are applied only on the first run; the values computed then
        // stay in force while webView is kept.
        if(SplashScreen.webView == null)
        {
            // Built from the application context, not the activity itself.
            SplashScreen.webView = new WebView(SplashScreen.activity.getApplicationContext());
            // 100 means the page starts at 100% scale, with no initial zoom.
            SplashScreen.webView.setInitialScale(100);
            SplashScreen.webView.getSettings().setJavaScriptEnabled(true);
            SplashScreen.webView.getSettings().setAppCacheEnabled(false);
            // With LOAD_NO_CACHE every load goes to the network.
            SplashScreen.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            SplashScreen.webView.getSettings().setSupportZoom(false);
            SplashScreen.webView.getSettings().setDefaultTextEncodingName("utf-8");
            SplashScreen.webView.getSettings().setLightTouchEnabled(true);
            SplashScreen.webView.getSettings().setLoadsImagesAutomatically(true);
            // SplashWebViewClient receives the SplashScreen, so page events can reach the splash
            // state.
            SplashScreen.webView.setWebViewClient(new SplashWebViewClient(splashScreen, (byte)0));
            SplashScreen.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            SplashScreen.webView.setHorizontalScrollBarEnabled(false);
            SplashScreen.webView.setVerticalScrollBarEnabled(false);
            // Colour 0 is fully transparent in ARGB, so content behind the web view shows where
            // the page draws nothing.
            SplashScreen.webView.setBackgroundColor(0);
            // Casting to int truncates: on a 1280 by 720 screen the view is 1152 wide and
            // (int)601.2 = 601 high.
            SplashScreen.webViewWidth = (int)(0.9 * SplashScreen.screenWidth);
            SplashScreen.webViewHeight = (int)(0.835 * SplashScreen.screenHeight);
        }
        // The substring test is case-sensitive and runs on every call, so on matching models each
        // run adds another black view.
        if(Device.getPhoneModel().contains("MI+"))
        {
            // Sized to the whole screen and centred, so the black view covers everything behind
            // the web view.
            android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(SplashScreen.screenWidth, SplashScreen.screenHeight);
            // The black view is created INVISIBLE and is only made
            // visible later, when the splash is shown.
            layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // A failure while adding the black view is only printed, and the web view is still
            // added below.
            try
            {
                SplashScreen.splashView = new View(SplashScreen.activity.getApplicationContext());
                SplashScreen.splashView.setBackgroundColor(Color.rgb(0, 0, 0));
                SplashScreen.container.addView(SplashScreen.splashView, layoutparams);
                SplashScreen.splashView.setVisibility(View.INVISIBLE);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        // Errors from adding the web view are caught, so the notice page still loads and active is
        // still set.
        try
        {
        	SplashScreen.addWebView(splashScreen, 0);
            SplashScreen.webView.setVisibility(View.VISIBLE);
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
        // Runs on every call, so a reused web view loads the page again.
        SplashScreen.loadNoticePage(splashScreen);
        SplashScreen.active = true;
    }

    final SplashScreen splashScreen;
}
