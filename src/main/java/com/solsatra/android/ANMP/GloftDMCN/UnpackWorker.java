/*
 * Several workers can share one Vector of pack names. Each removes the first name while holding
 * the list's lock, then decodes it with Game.DecodeLzmaPack outside the lock, so decoding runs in
 * parallel.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import java.io.File;
import java.util.Vector;

/**
 * Takes pack names off the list shared by all workers and decodes each, until the list is empty.
 */
final class UnpackWorker implements Runnable {
    final Game game;
    final Vector workList;
    final File folder;
    final DecompressInstallCallback callback;
    final int work;

    UnpackWorker(Game owner, Vector packs, File dataFolder, DecompressInstallCallback listener, int step) {
        game = owner;
        workList = packs;
        folder = dataFolder;
        callback = listener;
        work = step;
    }

    @Override
    public final void run() {
        while (true) {
            String packName;
            synchronized (workList) {
                if (workList.isEmpty()) {
                    // A worker ends once it finds the list empty, and no name is ever taken by two
                    // workers.
                    return;
                }
                packName = (String) workList.remove(0);
            }
            Game.DecodeLzmaPack(packName, folder, callback, work);
        }
    }
}
