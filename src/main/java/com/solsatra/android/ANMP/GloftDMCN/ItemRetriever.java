/*
 * Runs on a worker thread. It builds the request address from the game code, the language and the
 * device id, blocks on IGPFreemiumActivity.getHttpResponse, and passes the body to the callback on
 * that same thread.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Device;

/**
 * Fetches the IGP items for a game and language off the UI thread and hands them on.
 */
final class ItemRetriever implements Runnable
{
    final String gamecode;
    final int language;
    final ItemsCallback callback;

    ItemRetriever(String pGamecode, int pLanguage, ItemsCallback pCallback)
    {
        gamecode = pGamecode;
        language = pLanguage;
        callback = pCallback;
    }

    @Override
    public final void run()
    {
        // An index outside languageCodes falls back to entry 0; both -1 and languageCodes.length
        // map to 0.
        int lang = language >= 0 && language < IGPFreemiumActivity.languageCodes.length ? language : 0;
        String url = "https://ads.publisher.example/redir/freemium/hdfreemium.php?from=" + gamecode + "&lg="
            + IGPFreemiumActivity.languageCodes[lang] + "&udid=" + Device.getDeviceId() + "&os=android&items=1";
        // The callback runs on this worker thread, not the UI thread.
        callback.onItemsRetrieved(IGPFreemiumActivity.getHttpResponse(url));
    }
}
