/*
 * Android Handler bound to the Game activity that dispatches messages by their what code. The
 * codes run from 10000 to 10003. MSG_IAP_START only reads msg.obj, and every other code reaches
 * the empty default. showDialog builds an alert with the app icon and an OK button whose listener
 * gets this handler.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

public final class IAPHandler extends Handler {

	public static final int MSG_IAP_START    = 10000;
	public static final int MSG_IAP_PURCHASE = MSG_IAP_START + 1;
	public static final int MSG_IAP_RESTORE = MSG_IAP_START + 2;

	public static final int MSG_IAP_ERROR    = MSG_IAP_START + 3;

	private Game game;
	
	public IAPHandler(Activity activity) {
		// The cast throws ClassCastException unless the activity is a Game.
		game = (Game)activity;
	}	

	private static void initShow() {
		
	}
	
	private void showDialog(String title, String msg) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this.game);
        alertbox.setTitle(title);
        alertbox.setIcon(this.game.getResources().getDrawable(R.drawable.icon));
        // A null message is shown as "Undefined error".
        alertbox.setMessage(msg == null ? "Undefined error" : msg);
        alertbox.setPositiveButton("OK", new OkClickListener(this));
        alertbox.create().show();
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// The superclass call runs before dispatch on what.
		super.handleMessage(msg);
		
		switch (msg.what) {
			
			
			case MSG_IAP_START: {
					Object obj = msg.obj;
				}
				break;
			default:
				break;
			}
		}
}
