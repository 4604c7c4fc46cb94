package com.ixbevan.pay.pay;

/**
 * Stand-in for the channel SDK's payment callback (com.ixbevan channel SDK, served by no registry).
 */
public interface IXPayListener {
	void onSuccess(IXPayResult result);

	void onFail(String error);

	void onPending(IXPayResult result);
}
