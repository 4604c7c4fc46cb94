/*
 * Routes IGP page links by prefix and tracks whether back is allowed. shouldOverrideUrlLoading
 * returns true for every link it handles itself and false only for ordinary links, which then load
 * in the WebView. onPageFinished sets canGoBack, which the signal-back link reads. Redirects are
 * resolved on a new thread, and the result is opened on the UI thread.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The IGP page's WebViewClient. Video and market links go to their apps, ad redirects are
 * resolved off the UI thread and opened outside, the signal-back link steps back or closes, and
 * the game-information page can be left with back.
 */
final class FreemiumWebViewClient extends WebViewClient
{
    final IGPFreemiumActivity activity;

    private FreemiumWebViewClient(IGPFreemiumActivity igpfreemiumactivity)
    {
        activity = igpfreemiumactivity;
    }

    FreemiumWebViewClient(IGPFreemiumActivity igpfreemiumactivity, byte flag)
    {
        this(igpfreemiumactivity);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, final String url)
    {
        // The prefixes are tested in this order, so a URL that matches more than one is handled by
        // the first match.
        if (url.startsWith("vnd.youtube:"))
        {
            IGPFreemiumActivity.openVideoUrl(activity, url);
        } else
        if (url.startsWith("market://"))
        {
            IGPFreemiumActivity.openMarketUrl(activity, url);
        } else
        if (url.startsWith(activity.signalBackUrl))
        {
            // canGoBack is true only after a page under gameInfoUrl has finished loading; on any
            // other page the signal-back link closes the activity.
            if (activity.canGoBack)
                view.goBack();
            else
                activity.closeActivity();
        } else
        if (url.startsWith(activity.redirectUrlPrefix))
        {
            // One redirect at a time: taps while it resolves are dropped.
            if (activity.pendingUrl == null)
            {
                activity.pendingUrl = url;
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        String target = IGPFreemiumActivity.GetRedirectUrl(activity, url);
                        // When GetRedirectUrl gives null, the tapped URL itself is opened.
                        final String link = target != null ? target : url;
                        activity.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                // Cleared on the UI thread before opening, so the next redirect
                                // tap is accepted even if opening fails.
                                activity.pendingUrl = null;
                                try
                                {
                                    if (link.startsWith("market://"))
                                        IGPFreemiumActivity.openMarketUrl(activity, link);
                                    else
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                                }
                                catch (Exception e)
                                {
                                    // Opening errors, such as no app being able to handle the
                                    // link, are only printed.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }).start();
            }
        } else
        {
            return false;
        }
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        activity.canGoBack = url.startsWith(activity.gameInfoUrl);
    }
}
