package com.solsatra.android.ANMP.GloftDMCN;

/** Fetches the purchase limits off the caller's thread and hands them to the callback. */
public class LimitInfoFetcher extends Thread {
	private final String url;
	private final LimitInfoCallback callback;

	public LimitInfoFetcher(String url, LimitInfoCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override public void run() {
		callback.onLimitInfo(LimitBuy.executeGet(url));
	}
}
