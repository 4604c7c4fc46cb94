/*
 * Exposes three methods to JavaScript in the IGP WebView. Each method stores the string the page
 * passes under a fixed key in the "IGP_Prefs" preferences, replacing any earlier value. Only
 * methods marked @JavascriptInterface can be called from the page.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

class IGPInterface
{

    final IGPFreemiumActivity activity;

    private IGPInterface(IGPFreemiumActivity igpfreemiumactivity)
    {
        activity = igpfreemiumactivity;
    }

    /**
     * The byte argument is not read; it only makes this signature differ from the private
     * constructor's.
     */
    IGPInterface(IGPFreemiumActivity igpfreemiumactivity, byte byte0)
    {
        this(igpfreemiumactivity);
    }

    /**
     * The WebView calls this on its own background thread, not the UI thread.
     */
    @JavascriptInterface
    public void getInstalledGames(String value)
        {
            try
            {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences pref = activity.getSharedPreferences("IGP_Prefs", 0);
                android.content.SharedPreferences.Editor edit = pref.edit();
                edit.putString("INSTALLED_GAMES", value);
                // commit writes synchronously, so the value is on disk before the JavaScript call
                // returns.
                edit.commit();
            }
            catch (Exception e1) {}
        }

    @JavascriptInterface
        public void getRewardsAvailable(String value)
        {
            try
            {
            SharedPreferences pref = activity.getSharedPreferences("IGP_Prefs", 0);
            android.content.SharedPreferences.Editor edit = pref.edit();
            // Same pattern under "REWARDS_AVAILABLE"; each call overwrites the last value.
            edit.putString("REWARDS_AVAILABLE", value);
            edit.commit();
            }
            catch (Exception e1) {}
        }

    @JavascriptInterface
        public void getRewardsUser(String value)
        {
            try
            {
                SharedPreferences pref = activity.getSharedPreferences("IGP_Prefs", 0);
                android.content.SharedPreferences.Editor edit = pref.edit();
                // Same pattern under "REWARDS_USER".
                edit.putString("REWARDS_USER", value);
                edit.commit();
            }
            catch (Exception e1) {}

        }
}
