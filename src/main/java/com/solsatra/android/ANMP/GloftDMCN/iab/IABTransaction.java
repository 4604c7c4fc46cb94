/*
 * Abstract base for billing transactions that holds an AServerInfo and declares availability and
 * execution for subclasses. Its static helpers return fixed values or do nothing.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import com.solsatra.android.ANMP.GloftDMCN.billing.common.AServerInfo;

abstract class IABTransaction {

	public AServerInfo serverInfo = null;

	private IABTransaction(AServerInfo info) {
		serverInfo = info;
	}

	abstract public boolean isAvailable();

	abstract public void execute();

	public static boolean isBillingSupported() {
		return true;
	}

	private static boolean restoreTransactions() {
		return true;
	}

	private static boolean restoreOnlineTransactions() {
		return true;
	}

	private static void sendConfirmation() {
	}

	private static void sendNotifyConfirmation() {
	}
}
