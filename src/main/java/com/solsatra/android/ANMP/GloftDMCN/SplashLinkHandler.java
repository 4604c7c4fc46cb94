/*
 * Handles link clicks on the welcome screen by prefix. A link: link opens in an outside browser
 * through a background LinkOpenTask and then openLink. The play:, browser:, exit: and goto:
 * prefixes act at once and finish the activity. Returning false for anything else lets the WebView
 * load it.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The welcome screen's WebViewClient. It routes the page's links by prefix, as the notice overlay
 * does; other links load in place.
 */
final class SplashLinkHandler extends WebViewClient
{
    final SplashScreenActivity activity;

    SplashLinkHandler(SplashScreenActivity splashscreenactivity)
    {
        activity = splashscreenactivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        if (url.startsWith("link:"))
        {
            // The screen is not finished here; openLink finishes it once the browser has been
            // started.
            new Thread(new LinkOpenTask(this, url.replace("link:", ""))).start();
            return true;
        }
        if (url.startsWith("play:"))
        {
            SplashScreen.LaunchPackage(url.replace("play:", ""));
        } else
        if (url.startsWith("browser:"))
        {
            InGameBrowser.showInGameBrowserWithUrl(url.replace("browser:", ""));
        } else
        if (url.startsWith("exit:"))
        {
            // Both exit: and goto: go through Game.splashScreenFunc; exit: always sends quitWS, as
            // the Back key does.
            Game.splashScreenFunc("quitWS");
        } else
        if (url.startsWith("goto:"))
        {
            Game.splashScreenFunc(url.replace("goto:", ""));
        } else
        {
            return false;
        }
        // Reached by every handled prefix except link:, so the screen closes right after its
        // action.
        activity.finish();
        return true;
    }

    /**
     * Called from LinkOpenTask's thread: opens the link in the browser and closes the screen.
     */
    final void openLink(final String url)
    {
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                try
                {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                // Finishes even when no activity can take the link; the exception is only printed.
                activity.finish();
            }
        });
    }
}
