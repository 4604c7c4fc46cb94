package com.google.android.gcm;

// Stand-in for the GCM client library's registrar (not served by any registry). There is no push
// server in this build, so the device is never registered on it.

import android.content.Context;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    public static boolean isRegisteredOnServer(Context context) {
        // This is always false here; the GCM library reads a stored flag.
        return false;
    }
}
