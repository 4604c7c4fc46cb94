/*
 * One object runs twice. First, on a background thread, it joins every worker and checks
 * Game.unzipFailed. Then it posts itself to the UI thread to build the game. workersDone tells the
 * two runs apart.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import java.io.File;
import java.util.Vector;

/**
 * Waits for the unpack workers. On success it marks the installation complete and builds the game
 * on the UI thread. After a failure the loading screen stays: back finishes the game and the next
 * resume retries.
 */
final class InstallCoordinator implements Runnable {
    final Game game;
    final Vector threads;
    final Vector packNames;
    final File folder;
    final File flagFile;
    private boolean workersDone = false;

    InstallCoordinator(Game owner, Vector workers, Vector packs, File dataFolder, File installFlag) {
        game = owner;
        threads = workers;
        packNames = packs;
        folder = dataFolder;
        flagFile = installFlag;
    }

    @Override
    public final void run() {
        if (workersDone) {
            // Second run, on the UI thread. installing is still true while initGame runs, so it
            // resumes the new surface.
            if (!Game.initDone) {
                game.initGame();
                // The initDone guard makes initGame run at most once, even if another path has
                // already run it.
                Game.initDone = true;
            }
            Game.installing = false;
            return;
        }
        // An interrupted join is ignored, and the loop moves on to the next worker.
        for (Object thread : threads) {
            try {
                ((Thread) thread).join();
            } catch (InterruptedException e) {
            }
        }
        workersDone = true;
        // unpackRunning is cleared whether or not unzipping failed.
        game.unpackRunning = false;
        // After a failure, the flag file and the per-pack marks stay as they are, and installing
        // stays true.
        if (!Game.unzipFailed) {
            Game.markInstallationComplete(flagFile);
            // The per-pack marks only serve a retry after a failure.
            for (Object pack : packNames) {
                new File(folder, "installationdone_" + pack).delete();
            }
            // workersDone is now true, so the posted run takes the UI branch.
            game.runOnUiThread(this);
        }
    }
}
