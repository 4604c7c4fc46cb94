/*
 * Has the same timing as KeyDownTask: if Game.lastKeyCode changes before the task runs, the engine
 * receives the newer code for this release.
 */
package com.solsatra.android.ANMP.GloftDMCN;

/**
 * Hands a key release to the engine on the GL thread. The key is read from Game.lastKeyCode when
 * the task runs.
 */
final class KeyUpTask implements Runnable {
    final Game game;

    KeyUpTask(Game owner) {
        game = owner;
    }

    @Override
    public final void run() {
        Game.nativeOnKeyUp(Game.lastKeyCode);
    }
}
