package com.gl.bw.jscmcc;

import cn.cmgame.billing.api.GameInterface;

import com.gl.gamebilling.PayListener;
import com.gl.gamebilling.PayResult;

/**
 * Reports a cmgame billing result to a PayListener as a JSCMCC (type 11) result.
 */
public class b implements GameInterface.BillingCallback {
	private final PayListener l;

	public b( PayListener l ){
		this.l = l;
	}

	@Override
	public void onBillingResult( int result, String feeCode ){
		if( result == GameInterface.BILLING_CANCELLED ){
			l.onCancel();
			return;
		}
		PayResult temp = new PayResult();
		temp.billingType = 11;
		temp.completed = true;
		if( result == GameInterface.BILLING_SUCCESS ){
			l.onSuccess(temp, null);
		}else{
			l.onFail(temp);
		}
	}
}
