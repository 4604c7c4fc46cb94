/*
 * Keeps one shared Context in a static field; setContext replaces it, and null is accepted.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;

/**
 * Holds the context that the game's info reports are sent with.
 */
public class SendInfo {
    static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
