/*
 * Hides the status and navigation bars through the window's decor view and pushes them away again
 * whenever they reappear. makeActivityImmersive applies the flag set. registerListener watches for
 * visibility changes, and onKeyDown handles key presses; both post the same delayed call to
 * makeActivityImmersive on the UI thread.
 */
package com.solsatra.android.ANMP.GloftDMCN.GLUtils;

import android.app.Activity;
import android.view.View;

/**
 * Keeps the game immersive: the system bars stay hidden, and are hidden again when a volume or
 * power key or a swipe has shown them.
 */
public class LowProfileListener {

    /**
     * The LAYOUT flags let the content lay out as if the bars were already gone, so the view keeps
     * its size when they show. IMMERSIVE_STICKY lets a swipe reveal the bars for a moment without
     * leaving immersive mode.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /** How long the bars may show after a key before they are hidden again. */
    private static final long HIDE_DELAY_MS = 2000;

    public static void makeActivityImmersive(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE);
    }

    public static void registerListener(final Activity activity) {
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // A cleared FULLSCREEN bit means the bars came back. The listener reuses
                        // onKeyDown's delayed re-hide, and 0 is passed because onKeyDown never
                        // reads keyCode.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            onKeyDown(activity, 0);
                        }
                    }
                });
    }

    public static void unRegisterListener(Activity activity) {
        // Clearing the listener does not cancel re-hide runnables that were already posted; they
        // still run.
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

    /** Hides the bars again a little after the key; the key itself goes on to the system. */
    public static boolean onKeyDown(final Activity activity, int keyCode) {
        // postDelayed runs on the decor view's UI thread. Each call posts a new runnable and
        // earlier ones are not removed, so a burst of keys re-applies the flags several times.
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                makeActivityImmersive(activity);
            }
        }, HIDE_DELAY_MS);
        return false;
    }
}
