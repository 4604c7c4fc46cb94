/*
 * doJob adds each increment under Game.syncLock and posts this same object. run then reads the
 * total and updates both the progress bar and the label.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Receives the engine's progress increments while the data packs unpack, from any worker thread,
 * adds them to Game.installProgress and shows the total on the loading screen.
 */
final class InstallProgressListener implements DecompressInstallCallback, Runnable {
    final Game game;

    InstallProgressListener(Game owner) {
        game = owner;
    }

    @Override
    public void doJob(int units) {
        // The lock stops concurrent += from several workers losing increments.
        synchronized (Game.syncLock) {
            Game.installProgress += units;
        }
        // Each increment posts one run. Several runs may show the same total, which only repeats a
        // display.
        game.runOnUiThread(this);
    }

    /**
     * Shows the current total on the UI thread.
     */
    @Override
    public void run() {
        // The total is read without the lock, so it may already include later increments. For
        // example, increments of 10 and 15 show 25 on the bar and "<loading_prefix> 25%".
        int progress = Game.installProgress;
        ((ProgressBar) game.findViewById(R.id.loading_progress)).setProgress(progress);
        ((TextView) game.findViewById(R.id.loadingText)).setText(game.getString(R.string.loading_prefix) + " " + progress + "%");
    }
}
