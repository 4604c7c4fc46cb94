/*
 * Runnable that calls startBilling on the helper it was built with, for posting to another
 * thread's queue.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

/**
 * Starts the helper's billing of its current item on the UI thread.
 */
final class StartBillingRunnable implements Runnable {

	private final GLBillingHelper helper;

	StartBillingRunnable(GLBillingHelper helper) {
		this.helper = helper;
	}

	public void run() {
		helper.startBilling();
	}
}
