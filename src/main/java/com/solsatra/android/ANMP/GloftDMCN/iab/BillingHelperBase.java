/*
 * Abstract billing helper that keeps the server info it is built with. Subclasses supply init,
 * purchase requests by item id, result handling and close.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import com.solsatra.android.ANMP.GloftDMCN.billing.common.AServerInfo;

/**
 * Base of a billing helper: it is created with its server information and takes purchase requests.
 */
public abstract class BillingHelperBase {

	public AServerInfo serverInfo;

	public BillingHelperBase(AServerInfo info) {
		serverInfo = info;
	}

	public abstract void onInit();

	public abstract boolean requestTransaction(String itemId);

	public abstract void onResult(String result);

	public abstract void onClose();
}
