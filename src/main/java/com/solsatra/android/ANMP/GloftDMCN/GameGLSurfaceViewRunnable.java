/*
 * Runs the engine's pause on whichever thread executes it, then requests a garbage collection.
 */
package com.solsatra.android.ANMP.GloftDMCN;

/**
 * Pauses the engine off the UI thread for f800 devices, as GameGLSurfaceView.onPause does inline
 * elsewhere.
 */
final class GameGLSurfaceViewRunnable implements Runnable {
    final GameGLSurfaceView view;

    GameGLSurfaceViewRunnable(GameGLSurfaceView glSurfaceView) {
        view = glSurfaceView;
    }

    @Override
    public final void run() {
        GameGLSurfaceView.nativePause();
        // System.gc is only a request; the VM may ignore it.
        System.gc();
    }
}
