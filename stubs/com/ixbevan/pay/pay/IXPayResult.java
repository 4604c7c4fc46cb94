package com.ixbevan.pay.pay;

/**
 * Stand-in for the channel SDK's payment result (com.ixbevan channel SDK, served by no registry).
 */
public class IXPayResult {
	private final String orderId;

	public IXPayResult(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}
}
