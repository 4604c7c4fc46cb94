/*
 * Keeps one process-wide Context in a static field for helpers such as Tracking. setContext must
 * run before getContext or setPreference is used.
 */
package com.solsatra.android.ANMP.GloftDMCN.GLUtils;

import android.content.Context;

/** Holds the game's context for the helpers that have none of their own. */
public class SUtils {

    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    /** The Java side keeps nothing more than the context; the engine's half is nativeInit. */
    public static void init() {
    }

    public static native void nativeInit();

    public static void setPreference(String key, String value, String prefsName) {
        // apply writes in the background. With no context set, this throws a NullPointerException.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
