/*
 * Broadcast receiver that hands each received intent, together with its context, to
 * SimplifiedAndroidUtils.LaunchPNClearStack and does nothing else.
 */
package com.solsatra.android.ANMP.GloftDMCN.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushDeleteReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		SimplifiedAndroidUtils.LaunchPNClearStack(context, intent);
	}

}
