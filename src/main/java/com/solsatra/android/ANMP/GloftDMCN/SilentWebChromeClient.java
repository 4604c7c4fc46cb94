/*
 * Silences web page console output: onConsoleMessage returns true, telling the WebView the message
 * was handled, so it does not log the message itself.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class SilentWebChromeClient extends WebChromeClient
{

    final SplashScreenActivity activity;

    SilentWebChromeClient(SplashScreenActivity splashscreenactivity)
    {
        activity = splashscreenactivity;
    }

    public final boolean onConsoleMessage(ConsoleMessage consolemessage)
    {
        return true;
    }
}
