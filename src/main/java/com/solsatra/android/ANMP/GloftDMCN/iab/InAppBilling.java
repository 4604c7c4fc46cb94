/*
 * Static entry point for in-app billing. init first passes the activity to GLBillingHelper.init
 * and then builds a helper with a new AServerInfo. The public static strings hold billing and
 * tracking values for other code, and nothing in this class writes them.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.app.Activity;

import com.solsatra.android.ANMP.GloftDMCN.billing.common.AServerInfo;

/**
 * The game's entry to in-app billing: init sets up the carrier billing for the game's activity and
 * creates the helper that the engine's purchase requests reach.
 */
public class InAppBilling {

	public static String billingStatus;
	public static String trackingData;
	public static String trackingInfo;
	public static String resultData;
	public static String resultExtra;

	public static void init(Activity activity) {
		GLBillingHelper.init(activity);
		// The new helper is not stored in this class, so any reference to it is kept elsewhere.
		new GLBillingHelper(new AServerInfo());
	}

	/**
	 * Looks up entry idx of string table table. The code hides that table from a reader, and it is
	 * not rebuilt here: there is no table to read, so every lookup gives null.
	 */
	public static String getString(int table, int idx) {
		return null;
	}
}
