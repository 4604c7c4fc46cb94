package com.google.android.gcm;

// Stand-in for the GCM client library's receiver (not served by any registry): the manifest
// registers it for the RECEIVE and REGISTRATION broadcasts, and it hands them on to the app's
// GCMIntentService.

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
        // No wake lock is taken here, unlike the GCM library.
        context.startService(intent);
    }
}
