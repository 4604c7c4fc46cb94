/*
 * Opened only through showInGameBrowserWithUrl, which passes the address as the "url" extra.
 * onCreate builds a WebView with JavaScript enabled and loads that address.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The game's own browser screen: shows a page in a WebView; back steps back, then closes.
 */
public class InGameBrowser extends Activity
{
    public static String anonymousId = "";
    public static String facebookId = "";
    public static String googleId = "";

    WebView webView;

    public static void showInGameBrowserWithUrl(String url)
    {
        // Game.activeGame must already be set, because it is the context that starts this
        // activity.
        Intent intent = new Intent(Game.activeGame, InGameBrowser.class);
        intent.putExtra("url", url);
        Game.activeGame.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // When there is page history, back steps one page and consumes the key. Otherwise the
        // default handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
