/*
 * TimerTask that finishes the given BaseActivity when it fires; on a java.util.Timer, run executes
 * on the timer's thread.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import java.util.TimerTask;

/**
 * Ends the billing splash once its delay is over.
 */
final class SplashTimerTask extends TimerTask {

	private final BaseActivity activity;

	SplashTimerTask(BaseActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.finish();
	}
}
