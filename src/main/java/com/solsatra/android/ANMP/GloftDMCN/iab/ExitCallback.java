/*
 * ExitListener whose onExit finishes the activity that Game.getActivityContext returns, so nothing
 * else runs after it.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import com.gl.gamebilling.ExitListener;
import com.solsatra.android.ANMP.GloftDMCN.Game;

/**
 * The player confirmed the carrier's exit: the game closes as it does on back.
 */
final class ExitCallback implements ExitListener {

	public void onExit() {
		Game.getActivityContext().finish();
	}
}
