/*
 * Turns the pay SDK's three callbacks into GameChina state. Success and failure each call
 * IABResultCallBack once, while pending only records the order id and reports nothing.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import com.ixbevan.pay.pay.IXPayListener;
import com.ixbevan.pay.pay.IXPayResult;

/**
 * Keeps the channel's order id and reports the purchase outcome: 0 when paid, 1 when not (as the
 * carrier billing path reports a failure). A pending payment only keeps its order id; its outcome
 * comes later.
 */
class PayListener implements IXPayListener {
	@Override
	public void onSuccess(IXPayResult result) {
		// Set before IABResultCallBack, so the order id is already in place when the result is
		// reported.
		GameChina.payOrderId = result.getOrderId();
		GameChina.IABResultCallBack(0);
	}

	@Override
	public void onFail(String error) {
		GameChina.IABResultCallBack(1);
	}

	@Override
	public void onPending(IXPayResult result) {
		GameChina.payOrderId = result.getOrderId();
	}
}
