/*
 * Looks up the item and stores it, the code and callbackPending in GameChina, then starts the SDK
 * payment. The SDK's answer arrives on GameChina.payListener.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Intent;

import com.ixbevan.pay.IXProxy;

/**
 * Pays one item of the current item table through the channel SDK. SMS pay uses the item's
 * iabCode; the d2uc channel is handed the item's tcl as its billing index. An unknown item is
 * reported as a failure.
 */
class PayRunnable implements Runnable {
	private final String itemCode;
	private final boolean isSMS;

	PayRunnable(String itemCode, boolean isSMS) {
		this.itemCode = itemCode;
		this.isSMS = isSMS;
	}

	@Override
	public void run() {
		ItemInfo info = GameChina.getItemInfo(itemCode);
		GameChina.currentItemInfo = info;
		GameChina.extraData = itemCode;
		GameChina.callbackPending = true;
		// The state above is set even for an unknown code, so the failure report still sees this
		// code as extraData.
		if (info == null) {
			GameChina.IABResultCallBack(1);
			return;
		}
		Intent extra = ExtraIntent.getIXSmsPayExtraIntent(isSMS, info.iabCode);
		// The d2uc extra is built only when the SMS extra came back null.
		if (extra == null && ExtraIntent.isD2UCChannel(GameChina.activity)) {
			extra = ExtraIntent.getD2UcExtraIntent(info.tcl);
		}
		IXProxy.getInstance().pay(GameChina.activity, info.iabCode, info.name, info.rmb, info.amount, info.desc, extra,
				GameChina.payListener);
	}
}
