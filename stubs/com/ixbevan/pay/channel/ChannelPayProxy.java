package com.ixbevan.pay.channel;

import android.app.Activity;
import android.content.Intent;

import com.ixbevan.pay.pay.IXPayListener;
import com.ixbevan.pay.pay.IXPayResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel SDK's payment proxy (com.ixbevan channel SDK, served by no registry).
 * Payment fails as unpaid unless setPaid(true) was called; a paid order gets a new order id.
 */
public class ChannelPayProxy {
	private static ChannelPayProxy instance;
	private static int orders;
	private boolean paid;

	public final List<String> events = new ArrayList<String>();

	public static ChannelPayProxy getInstance() {
		if (instance == null) {
			instance = new ChannelPayProxy();
		}
		return instance;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void pay(Activity activity, String code, String name, String price, int type, String desc, Intent extra,
			IXPayListener listener) {
		events.add("pay " + code + " " + price);
		if (listener == null) {
			return;
		}
		if (paid) {
			listener.onSuccess(new IXPayResult(code + "-" + (++orders)));
		} else {
			listener.onFail("unpaid");
		}
	}
}
