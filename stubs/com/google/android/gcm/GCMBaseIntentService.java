package com.google.android.gcm;

// Stand-in for the base service of the GCM client library, which no registry serves under the
// names GCMIntentService overrides. It hands the RECEIVE and REGISTRATION intents that reach the
// service to those methods; the push server itself is not rebuilt.

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void a(Context context);

    /** A push message arrived; the intent carries its fields as extras. */
    protected abstract void a(Context context, Intent intent);

    /** The device got its registration token. */
    protected abstract void a(String registrationId);

    public abstract void b();

    protected abstract void a();

    protected boolean a(Context context, String errorId) {
        return true;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            a(getApplicationContext(), intent);
        } else if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            // A REGISTRATION intent that reports an error or an unregistration also lands here,
            // with null when registration_id is absent; the GCM library handles those cases
            // separately.
            a(intent.getStringExtra("registration_id"));
        }
    }
}
