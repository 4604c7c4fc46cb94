/*
 * Drives the in-place splash view of SplashScreen. The outcome of a page load decides what happens
 * next. A load error, or a game already in its action phase, dismisses the splash; otherwise the
 * web view is shown. Link clicks are routed by prefix only while SplashScreen.active is true.
 * Every click is claimed, so the WebView never loads a link on its own, only through the explicit
 * loadUrl calls.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Referenced classes of package com.solsatra.android.ANMP.GloftDMCN:
//            SplashScreen, Game, InGameBrowser

final class SplashWebViewClient extends WebViewClient
{

    private SplashWebViewClient(SplashScreen splashScreen)
    {
        super();
        hasError = false;
        splash = splashScreen;
    }

    /**
     * The byte argument is ignored; it only leads to the private constructor.
     */
    SplashWebViewClient(SplashScreen splashScreen, byte flag)
    {
        this(splashScreen);
    }

    private static void OpenBrowser(String url)
    {
        // Null or empty urls are ignored. A failed start, such as no app for the link, is only
        // printed.
        if(url != null && url.length() > 0)
            try
            {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                SplashScreen.activity.startActivity(intent);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
    }

    public final void onPageFinished(WebView webview,String s)
    {
        // hasError is set by onReceivedError during the same load, so a failed page is never made
        // visible.
        if(hasError)
        {
            splash.dismissSplash();
        } else
        if(Game.nativeisActionPhase() != 0)
        {
            splash.dismissSplash();
        } else
        {
            if(SplashScreen.webView != null && SplashScreen.active)
            {
                splash.showWebView();
            }
            hasError = false;
        }
    }

    public final void onPageStarted(WebView webview,String s,Bitmap bitmap)
    {
    }

    public final void onReceivedError(WebView webview,int i, String s,String s1)
    {
        hasError = true;
    }

    public final void onReceivedSslError(WebView webview,SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // cancel stops the load instead of continuing past the certificate error.
        sslerrorhandler.cancel();
    }

    public final boolean shouldOverrideUrlLoading(WebView webview,String url){
        // When the splash is inactive nothing happens, yet true is still returned, so the click is
        // swallowed.
        if(SplashScreen.active)
        {
            if(url.startsWith("play:"))
            {
                SplashScreen.LaunchPackage(url.replace("play:", ""));
                splash.dismissSplash();
            } else
            if(url.startsWith("link:"))
            {
                OpenBrowser(url.replace("link:", ""));
                splash.dismissSplash();
            } else
            {
                if(url.startsWith("browser:"))
                {
                    InGameBrowser.showInGameBrowserWithUrl(url.replace("browser:", ""));
                    splash.dismissSplash();
                } else
                if(url.startsWith("exit:"))
                {
                    try
                    {
                        // The Game calls are guarded, so an exception from the engine still lets
                        // the splash close.
                        Game.activeGame.splashScreenFunc("quitWS");
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    splash.dismissSplash();
                } else
                if(url.startsWith("goto:"))
                {
                    try
                    {
                        Game.activeGame.splashScreenFunc(url.replace("goto:", ""));
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    splash.dismissSplash();
                } else
                if(url.startsWith("http://ingameads.example/redir/ads/splashscreen_click.php"))
                {
                    // Click-tracking links load inside the splash view itself.
                    webview.loadUrl(url);
                } else
                if(url.startsWith("http://ingameads.example/redir/?from") && url.indexOf("ctg=PLAY") == -1)
                {
                    OpenBrowser(url);
                    splash.dismissSplash();
                } else
                if(!url.startsWith("vnd.youtube:"))
                    webview.loadUrl(url);
            }
        }
        return true;
    }

    final SplashScreen splash;
    /**
     * Set by onReceivedError and cleared only after a page that finished without an error.
     */
    boolean hasError;

}
