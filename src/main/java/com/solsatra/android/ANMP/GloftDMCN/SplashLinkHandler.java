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
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if (s.startsWith("link:"))
        {
            new Thread(new LinkOpenTask(this, s.replace("link:", ""))).start();
            return true;
        }
        if (s.startsWith("play:"))
        {
            SplashScreen.LaunchPackage(s.replace("play:", ""));
        } else
        if (s.startsWith("browser:"))
        {
            InGameBrowser.showInGameBrowserWithUrl(s.replace("browser:", ""));
        } else
        if (s.startsWith("exit:"))
        {
            Game.splashScreenFunc("quitWS");
        } else
        if (s.startsWith("goto:"))
        {
            Game.splashScreenFunc(s.replace("goto:", ""));
        } else
        {
            return false;
        }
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
                activity.finish();
            }
        });
    }
}
