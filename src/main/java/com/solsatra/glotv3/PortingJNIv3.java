/*
 * Keeps the activity passed to Init in a static field, and each later Init replaces it.
 */
package com.solsatra.glotv3;

import android.app.Activity;

/**
 * Java side of the engine's event tracking: keeps the activity it reports from.
 */
public class PortingJNIv3 {
    static Activity activity;

    public static void Init(Activity act) {
        activity = act;
    }
}
