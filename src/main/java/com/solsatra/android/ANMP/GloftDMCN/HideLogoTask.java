/*
 * Touches the view hierarchy only on the main looper, and does nothing when the logo is absent or
 * already detached.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Removes the small logo splash (Game.splashImage). Started from the GL thread, it moves itself to
 * the UI thread first.
 */
final class HideLogoTask implements Runnable {
    @Override
    public final void run() {
        // On any other thread, this same instance is queued on the UI thread through
        // Game.activeGame, and the check passes on that second run.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Game.activeGame.runOnUiThread(this);
            return;
        }
        ImageView logo = Game.splashImage;
        // A second run finds getParent null and leaves everything as it is.
        if (logo != null && logo.getParent() != null) {
            ((ViewGroup) logo.getParent()).removeView(logo);
        }
    }
}
