/*
 * Wraps the framework GLSurfaceView so the game can pass in this package's ConfigChooser,
 * EGLContextFactory and GlRendererCallbacks instead of the framework interfaces. Each setter
 * builds an anonymous framework adapter that forwards every call unchanged, so the game's code
 * runs on the framework's GL thread. As with the framework view, the chooser and context factory
 * must be set before setRenderer, which starts that thread.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL view base. It takes this package's config chooser, context factory and renderer
 * callbacks and hands them to the framework's GLSurfaceView, which keeps the GL thread.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {

    /**
     * Cleared on resume and set again by the renderer once it has drawn a few frames.
     */
    static boolean renderReady = true;

    /**
     * EGL context client version; 0 leaves EGL's default.
     */
    int eglContextClientVersion;

    public GLSurfaceView(Context context) {
        super(context);
    }

    public void setEGLContextFactory(final com.solsatra.android.ANMP.GloftDMCN.EGLContextFactory factory) {
        // The framework calls createContext when the GL thread needs a context and destroyContext
        // when it releases one; both go straight to the game's factory.
        super.setEGLContextFactory(new android.opengl.GLSurfaceView.EGLContextFactory() {
            @Override
            public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
                return factory.createContext(egl, display, eglConfig);
            }

            @Override
            public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
                factory.destroyContext(egl, display, context);
            }
        });
    }

    public void setEGLConfigChooser(final com.solsatra.android.ANMP.GloftDMCN.ConfigChooser chooser) {
        super.setEGLConfigChooser(new android.opengl.GLSurfaceView.EGLConfigChooser() {
            @Override
            public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
                return chooser.chooseConfig(egl, display);
            }
        });
    }

    public void setRenderer(final GlRendererCallbacks callbacks) {
        super.setRenderer(new android.opengl.GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // The GL10 and EGLConfig arguments are dropped here, while onSurfaceChanged and
                // onDrawFrame pass gl on.
                callbacks.onSurfaceCreated();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                callbacks.onSurfaceChanged(gl, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                // Called for each frame on the GL thread.
                callbacks.onDrawFrame(gl);
            }
        });
    }
}
