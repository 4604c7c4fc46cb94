/*
 * Adapts the cmgame BillingCallback to a PayListener and reports every non-cancelled result as
 * type 11 with completed set.
 */
package com.gl.bw.jscmcc;

import cn.cmgame.billing.api.GameInterface;

import com.gl.gamebilling.PayListener;
import com.gl.gamebilling.PayResult;

/**
 * Reports a cmgame billing result to a PayListener as a JSCMCC (type 11) result.
 */
public class JscmccBillingCallback implements GameInterface.BillingCallback {
	private final PayListener listener;

	public JscmccBillingCallback( PayListener listener ){
		this.listener = listener;
	}

	@Override
	public void onBillingResult( int result, String feeCode ){
		// A cancel returns before any PayResult is built, so onCancel carries no billing type.
		if( result == GameInterface.BILLING_CANCELLED ){
			listener.onCancel();
			return;
		}
		PayResult payResult = new PayResult();
		payResult.billingType = 11;
		payResult.completed = true;
		// Any code other than success or cancelled counts as a failure. orderInfo is passed as
		// null; PayManager builds one from the type.
		if( result == GameInterface.BILLING_SUCCESS ){
			listener.onSuccess(payResult, null);
		}else{
			listener.onFail(payResult);
		}
	}
}
