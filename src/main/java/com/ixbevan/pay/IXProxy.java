/*
 * Lazy singleton facade for the game. Every method passes its arguments unchanged to the
 * IXPayDispatcher singleton and returns its result, so behaviour, threading and callbacks all come
 * from the dispatcher. Login results reach the listener set through setUserActionListener, payment
 * results reach the IXPayListener given to pay, and exit outcomes reach the IXExitListener.
 * ExitGameRunnable is one caller of exit.
 */
package com.ixbevan.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixbevan.pay.app.IXExitListener;
import com.ixbevan.pay.app.IXExtFuncListener;
import com.ixbevan.pay.dispatcher.IXPayDispatcher;
import com.ixbevan.pay.login.IXUserActionListener;
import com.ixbevan.pay.pay.IXPayListener;

/**
 * The game's entry to the channel SDK: each call is handed to IXPayDispatcher.
 */
public class IXProxy {
	private static IXProxy instance = null;

	private IXProxy() {}

	public static IXProxy getInstance() {
		if (instance == null) {
			instance = new IXProxy();
		}
		return instance;
	}

	/**
	 * The meaning of functionCode and the reply sent to listener are both decided by the
	 * dispatcher.
	 */
	public void extFunc(Activity activity, IXExtFuncListener listener, int functionCode, Intent intent) {
		IXPayDispatcher.getInstance().extFunc(activity, listener, functionCode, intent);
	}

	public void destroy(Activity activity) {
		IXPayDispatcher.getInstance().destroy(activity);
	}

	public String getPayChannel(Activity activity) {
		return IXPayDispatcher.getInstance().getPayChannel(activity);
	}

	public int getOperatorCode(Context context) {
		return IXPayDispatcher.getInstance().getOperatorCode(context);
	}

	public void setUserActionListener(IXUserActionListener listener) {
		IXPayDispatcher.getInstance().setUserActionListener(listener);
	}

	public void login(Activity activity) {
		IXPayDispatcher.getInstance().login(activity);
	}

	public void pay(Activity activity, String code, String itemName, int itemPrice, int itemType, String itemDesc,
			Intent intent, IXPayListener payListener) {
		IXPayDispatcher.getInstance().pay(activity, code, itemName, itemPrice, itemType, itemDesc, intent, payListener);
	}

	public void exit(Activity activity, IXExitListener exitListener) {
		IXPayDispatcher.getInstance().exit(activity, exitListener);
	}
}
