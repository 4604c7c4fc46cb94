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

    private SplashWebViewClient(SplashScreen splashscreen1)
    {
        super();
        hasError = false;
        splash = splashscreen1;
    }

    SplashWebViewClient(SplashScreen splashscreen1, byte flag)
    {
        this(splashscreen1);
    }

    private static void OpenBrowser(String s)
    {
        if(s != null && s.length() > 0)
            try
            {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                SplashScreen.activity.startActivity(intent);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
    }

    public final void onPageFinished(WebView webview,String s)
    {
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
        sslerrorhandler.cancel();
    }

    public final boolean shouldOverrideUrlLoading(WebView webview,String s){
        if(SplashScreen.active)
        {
            if(s.startsWith("play:"))
            {
                SplashScreen.LaunchPackage(s.replace("play:", ""));
                splash.dismissSplash();
            } else
            if(s.startsWith("link:"))
            {
                OpenBrowser(s.replace("link:", ""));
                splash.dismissSplash();
            } else
            {
                if(s.startsWith("browser:"))
                {
                    InGameBrowser.showInGameBrowserWithUrl(s.replace("browser:", ""));
                    splash.dismissSplash();
                } else
                if(s.startsWith("exit:"))
                {
                    try
                    {
                        Game.activeGame.splashScreenFunc("quitWS");
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    splash.dismissSplash();
                } else
                if(s.startsWith("goto:"))
                {
                    try
                    {
                        Game.activeGame.splashScreenFunc(s.replace("goto:", ""));
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    splash.dismissSplash();
                } else
                if(s.startsWith("http://ingameads.example/redir/ads/splashscreen_click.php"))
                {
                    webview.loadUrl(s);
                } else
                if(s.startsWith("http://ingameads.example/redir/?from") && s.indexOf("ctg=PLAY") == -1)
                {
                    OpenBrowser(s);
                    splash.dismissSplash();
                } else
                if(!s.startsWith("vnd.youtube:"))
                    webview.loadUrl(s);
            }
        }
        return true;
    }

    final SplashScreen splash;
    boolean hasError;

}
