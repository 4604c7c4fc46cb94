/*
 * Each run asks IXProxy's shared instance to start a login from the stored login activity.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import com.ixbevan.pay.IXProxy;

/**
 * Starts the channel login for the login screen.
 */
class StartLoginRunnable implements Runnable {
	private final IXLoginActivity activity;

	StartLoginRunnable(IXLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		IXProxy.getInstance().login(activity);
	}
}
