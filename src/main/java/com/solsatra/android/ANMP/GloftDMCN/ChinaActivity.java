/*
 * Hosts the game's activity. It loads the native library and starts GameChina on creation, then
 * forwards each lifecycle and input callback to IXProxy.extFunc. Each callback uses its own
 * integer code and, where there is data, an Intent that carries it. Pause and resume notify the
 * native side after the proxy. Login runs as a separate activity started for a result, and its
 * outcome is recorded in the static loginSucceeded flag.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ixbevan.pay.IXProxy;

public class ChinaActivity extends Activity {

	/**
	 * Set from getPackageName in onCreate and empty until then.
	 */
	public static String packageName = "";

	public static boolean loginSucceeded = false;

	/*-------------------------------------------------------------
	//----------------- public methods ----------------------------
	-------------------------------------------------------------*/

	public static void destroyIXBEVAN() {
		GameChina.destroyIXBEVAN();
	}

	/*-------------------------------------------------------------
	//----------------- lifecycle callbacks ----------------------------
	-------------------------------------------------------------*/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A missing result Intent is replaced with an empty one, so the request and result codes
		// can always be attached as extras for the proxy.
		if (data == null) {
			data = new Intent();
		}
		data.putExtra("ixbevan_requestCode", requestCode);
		data.putExtra("ixbevan_resultCode", resultCode);
		IXProxy.getInstance().extFunc(this, null, 14, data);

		// 999 is the login activity request, 1 its success result
		if (requestCode == 999) {
			if (resultCode == 1) {
				loginSucceeded = true;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the default back handling that would finish the activity does
		// not run and only the proxy sees the key.
		IXProxy.getInstance().extFunc(this, null, 6, null);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		IXProxy.getInstance().extFunc(this, null, 5, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("GameChina", "ChinaActivity.jpp: 53 : Loading libdespicablemefree.so");
		// Loaded before GameChina.init and before any native call such as nativePause or
		// nativeResume, because native methods cannot link until the library is loaded.
		System.loadLibrary("despicablemefree");
		packageName = this.getPackageName();
		GameChina.init(this);

		IXProxy.getInstance().extFunc(this, null, 10, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		IXProxy.getInstance().extFunc(this, null, 13, null);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		IXProxy.getInstance().extFunc(this, null, 1, intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		IXProxy.getInstance().extFunc(this, null, 12, null);
		GameChina.nativePause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		IXProxy.getInstance().extFunc(this, null, 2, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		IXProxy.getInstance().extFunc(this, null, 11, null);
		GameChina.nativeResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		IXProxy.getInstance().extFunc(this, null, 3, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		IXProxy.getInstance().extFunc(this, null, 0, null);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The focus flag rides as an extra on a fresh Intent, since extFunc takes its data only as
		// an Intent.
		IXProxy.getInstance().extFunc(this, null, 4, new Intent().putExtra("ixbevan_hasFocus", hasFocus));
	}

	/*-------------------------------------------------------------
	//----------------- private methods ----------------------------
	-------------------------------------------------------------*/

	private void startLoginActivity() {
		Intent intent = new Intent();
		intent.setClassName(this.getPackageName(),
				"com.solsatra.android.ANMP.GloftDMCN.IXLoginActivity");
		// Uses request code 999 so that onActivityResult can pick out the login result.
		startActivityForResult(intent, 999);
	}
}
