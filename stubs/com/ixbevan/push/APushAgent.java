package com.ixbevan.push;

import android.app.Activity;

/**
 * Stand-in for the channel SDK's push agent (com.ixbevan push SDK, served by no registry). It keeps
 * the pay channel it is tagged with; no push service is reached.
 */
public class APushAgent {
	static String payChannel;

	public static void init(Activity activity) {
	}

	public static void setPayChann(Activity activity, String channel) {
		payChannel = channel;
	}
}
