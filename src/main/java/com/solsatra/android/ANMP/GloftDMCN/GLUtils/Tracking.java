/*
 * Keeps launch counts in the "tracking" preferences and a bitset of session flags in memory only.
 * Each flag is a bit index into one long.
 */
package com.solsatra.android.ANMP.GloftDMCN.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records the game's launches (1 = install, 2 = launch or resume) and its session flags (16 = focus
 * lost, 17 = resumed). Plain Java: init runs before the engine's library is loaded.
 */
public class Tracking {

    private static long flags;

    public static void init() {
        // Clears every flag at once; nothing here is persisted.
        flags = 0;
    }

    public static void setFlag(int flag) {
        // For example, setFlag(16) sets the value 65536. Java masks the shift count to six bits,
        // so flag 64 would set bit 0.
        flags |= 1L << flag;
    }

    public static boolean testFlags(int flag) {
        return (flags & (1L << flag)) != 0;
    }

    /** Counts the launch of that type in prefs "tracking", key "launch_<type>". */
    public static void onLaunchGame(int type) {
        Context ctx = SUtils.getContext();
        // If no context is set yet, the launch is silently not counted.
        if (ctx == null) {
            return;
        }
        SharedPreferences prefs = ctx.getSharedPreferences("tracking", Context.MODE_PRIVATE);
        prefs.edit().putInt("launch_" + type, prefs.getInt("launch_" + type, 0) + 1).apply();
    }
}
