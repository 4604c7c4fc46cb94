/*
 * Called on the thread that did the fetching, so an implementation must post any view work to the
 * UI thread itself.
 */
package com.solsatra.android.ANMP.GloftDMCN;

/**
 * Receives the IGP items that ItemRetriever fetched; null when the request failed.
 */
public interface ItemsCallback
{
    void onItemsRetrieved(String items);
}
