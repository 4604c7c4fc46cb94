/*
 * Sets the static urlLoading from page progress: true below 100 and false at 100, so progress 40
 * gives true.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Keeps IGPFreemiumActivity.urlLoading set while a page loads.
 */
final class FreemiumChromeClient extends WebChromeClient
{
    final IGPFreemiumActivity activity;

    FreemiumChromeClient(IGPFreemiumActivity igpfreemiumactivity)
    {
        activity = igpfreemiumactivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress)
    {
        // The flag is static, so it reflects the last progress reported by any instance.
        IGPFreemiumActivity.urlLoading = newProgress < 100;
    }
}
