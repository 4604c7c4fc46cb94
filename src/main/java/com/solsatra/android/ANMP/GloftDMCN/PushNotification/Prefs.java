/*
 * Reads the push-message switch from the shared preferences file that the other push code also
 * writes to.
 */
package com.solsatra.android.ANMP.GloftDMCN.PushNotification;

import android.content.Context;

public class Prefs {

	/** The preferences file of the push notification code. */
	static final String NAME = "push_notification";

	/** Whether push messages are shown; on unless switched off. */
	public static boolean isEnabled(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("enabled", true);
	}
}
