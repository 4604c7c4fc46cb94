/*
 * Calls the channel SDK's exit with a listener that sends onExit to ExitIXBEVANRunnable and
 * onNoExitDialog to the game's native exit popup.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import com.ixbevan.pay.IXProxy;
import com.ixbevan.pay.app.IXExitListener;

/**
 * Asks the channel SDK to exit: with its own exit dialog confirmed the game leaves at once; a
 * channel with none lets the game show its own exit popup, which then calls exitIXBEVAN.
 */
class ExitGameRunnable implements Runnable {
	@Override
	public void run() {
		IXProxy.getInstance().exit(GameChina.activity, new IXExitListener() {
			@Override
			public void onExit() {
				// Run directly rather than posted, so it runs on whichever thread the SDK calls
				// onExit from.
				new ExitIXBEVANRunnable().run();
			}

			@Override
			public void onNoExitDialog() {
				GameChina.nativeShowExitPopup();
			}
		});
	}
}
