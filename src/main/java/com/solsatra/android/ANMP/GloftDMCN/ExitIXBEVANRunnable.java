/*
 * The SDK is torn down before finish, so it is already gone when the activity starts closing.
 */
package com.solsatra.android.ANMP.GloftDMCN;

/**
 * Leaves the game: the channel SDK gets the last player data and is destroyed, then the activity
 * finishes.
 */
class ExitIXBEVANRunnable implements Runnable {
	@Override
	public void run() {
		GameChina.destroyIXBEVAN();
		GameChina.activity.finish();
	}
}
