/*
 * Mirrors the three GLSurfaceView.Renderer callbacks, except that onSurfaceCreated takes neither a
 * GL nor an EGLConfig argument.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer callbacks that GLSurfaceView calls on the GL thread.
 */
public interface GlRendererCallbacks {
    void onSurfaceCreated();

    void onSurfaceChanged(GL10 gl, int width, int height);

    void onDrawFrame(GL10 gl);
}
