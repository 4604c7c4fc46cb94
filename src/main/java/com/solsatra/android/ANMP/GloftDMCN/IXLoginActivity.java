/*
 * Hosts the login flow. On creation it publishes itself in the static instance, registers its
 * user-action listener with IXProxy and starts login. On destruction it unregisters the listener
 * and clears instance before calling super.onDestroy.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.os.Bundle;

import com.ixbevan.pay.IXProxy;
import com.ixbevan.pay.login.IXUserActionListener;

public class IXLoginActivity extends Activity {

	public static IXLoginActivity instance = null;

	/**
	 * Created together with this activity so that it can refer back to it, and registered with the
	 * proxy in onCreate.
	 */
	private IXUserActionListener userActionListener = new LoginUserActionListener(this);

	final void startLogin() {
		// When called from onCreate, on the UI thread, runOnUiThread runs the runnable at once.
		// From another thread it is posted.
		runOnUiThread(new StartLoginRunnable(this));
	}

	/*-------------------------------------------------------------
	//----------------- lifecycle callbacks ----------------------------
	-------------------------------------------------------------*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		IXProxy.getInstance().setUserActionListener(userActionListener);
		startLogin();
	}

	@Override
	public void onDestroy() {
		IXProxy.getInstance().setUserActionListener(null);
		instance = null;
		super.onDestroy();
	}
}
