package com.chinaMobile;

import android.content.Context;

/**
 * Stand-in for China Mobile's analytics SDK (not served by any registry): the game reports its
 * pauses and resumes here, and the stand-in records nothing.
 */
public class MobileAgent {
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
