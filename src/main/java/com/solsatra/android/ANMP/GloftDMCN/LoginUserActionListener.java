/*
 * The login activity hands this listener to the channel. Only onLoginSuccess is handled; it ends
 * the login screen with a result.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import com.ixbevan.pay.login.IXUser;
import com.ixbevan.pay.login.IXUserActionListener;

/**
 * Ends the login screen with result 1 once the channel reports a signed-in user; ChinaActivity
 * reads that result for request 999.
 */
class LoginUserActionListener implements IXUserActionListener {
	private final IXLoginActivity activity;

	LoginUserActionListener(IXLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess(IXUser user) {
		// setResult must come before finish, or the result would not reach the caller.
		activity.setResult(1);
		activity.finish();
	}
}
