package com.solsatra.android.ANMP.GloftDMCN;

import java.util.HashMap;

/** Receives the offline purchase limits that LimitBuy.GetLimitBuyInfo fetches. */
public interface LimitInfoCallback {
	/** info is LimitBuy.executeGet's map ("status", "result"), or null when the request failed. */
	void onLimitInfo(HashMap info);
}
