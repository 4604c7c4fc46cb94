/*
 * Keeps the Context in a static field for the native side. init must set it before native code
 * reads it through getContext, which returns null until then.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;

/**
 * The engine's shared data: the keys it shares live in KeyProvider's glshare table, which the
 * engine reaches with this context once doNativeInit has run.
 */
public class DataSharing {
    private static Context context = null;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static native void doNativeInit();
}
