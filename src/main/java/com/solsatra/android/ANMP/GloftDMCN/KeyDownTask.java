/*
 * Posted once per key press. Because the code is read only at run time, a later press that
 * overwrites Game.lastKeyCode first makes this task send the newer code.
 */
package com.solsatra.android.ANMP.GloftDMCN;

/**
 * Hands a key press to the engine on the GL thread. The key is read from Game.lastKeyCode when the
 * task runs.
 */
final class KeyDownTask implements Runnable {
    final Game game;

    KeyDownTask(Game owner) {
        game = owner;
    }

    @Override
    public final void run() {
        Game.nativeOnKeyDown(Game.lastKeyCode);
    }
}
