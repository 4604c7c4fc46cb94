/*
 * Start it with start(). run does the blocking request and stores its result in LimitBuy.cache,
 * even a null one, then calls back on this thread.
 */
package com.solsatra.android.ANMP.GloftDMCN;

/** Fetches the purchase limits off the caller's thread, keeps them in LimitBuy.cache and hands them to the callback, if any. */
public class LimitInfoFetcher extends Thread {
	private final String url;
	private final LimitInfoCallback callback;

	public LimitInfoFetcher(String url, LimitInfoCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override public void run() {
		// A failed request replaces any earlier cached limits with executeGet's result.
		LimitBuy.cache = LimitBuy.executeGet(url);
		if (callback != null) {
			callback.onLimitInfo(LimitBuy.cache);
		}
	}
}
