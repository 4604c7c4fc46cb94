/*
 * Runnable built from an IABAsyncTask and a progress value, meant for posting to the UI thread.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

/**
 * Posted to the UI thread with a task's progress. IABAsyncTask has no progress hook, so there is
 * nothing to hand it to.
 */
final class ProgressRunnable implements Runnable {

	ProgressRunnable(IABAsyncTask task, Integer progress) {
	}

	public void run() {
	}
}
