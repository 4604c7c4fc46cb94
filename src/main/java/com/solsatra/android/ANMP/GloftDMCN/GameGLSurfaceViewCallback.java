/*
 * Builds the context GLSurfaceView renders with, plus a second context in the same share group for
 * native code, and tears both down together. createContext fills GameGLSurfaceView's static EGL
 * fields and destroyContext clears them, so other code may read them only between those two calls.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * GameGLSurfaceView's EGL context factory. It creates an OpenGL ES 2 context, the version the
 * view's config chooser selects for, and keeps the EGL handles in GameGLSurfaceView's statics:
 * one context shared with it on a 1x1 pbuffer, which native code takes through
 * setCurrentContext(0) on a worker thread.
 */
final class GameGLSurfaceViewCallback implements EGLContextFactory {
    final GameGLSurfaceView view;

    /**
     * The byte argument is not read; it only sets this constructor's signature.
     */
    GameGLSurfaceViewCallback(GameGLSurfaceView glSurfaceView, byte redundant) {
        view = glSurfaceView;
    }

    @Override
    public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        // 12440 is EGL_CONTEXT_CLIENT_VERSION.
        int[] attribs = {GameGLSurfaceView.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        // The renderer's context shares with nothing. It becomes the share context of the second
        // context, so objects created on either context are visible to both.
        EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attribs);
        GameGLSurfaceView.eglInstance = egl;
        GameGLSurfaceView.eglDisplay = display;
        // The second context needs a surface of its own to be made current off the GL thread. The
        // pbuffer uses the same config, so the surface and the context stay compatible.
        GameGLSurfaceView.eglSurfaces = new EGLSurface[]{egl.eglCreatePbufferSurface(display, eglConfig, GameGLSurfaceView.eglConfigAttribs)};
        GameGLSurfaceView.eglContexts = new EGLContext[]{egl.eglCreateContext(display, eglConfig, context, attribs)};
        // There is one check after all four EGL calls, so a failure is reported only for the group
        // as a whole.
        GameGLSurfaceView.checkEglError("createContext", egl);
        return context;
    }

    @Override
    public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        EGLContext[] contexts = GameGLSurfaceView.eglContexts;
        EGLSurface[] surfaces = GameGLSurfaceView.eglSurfaces;
        // The fields are nulled before destruction, so readers get null instead of dead handles.
        // surfaces[i] is destroyed together with contexts[i], so the two arrays must stay the same
        // length.
        GameGLSurfaceView.eglContexts = null;
        GameGLSurfaceView.eglSurfaces = null;
        if (contexts != null) {
            for (int i = 0; i < contexts.length; i++) {
                egl.eglDestroySurface(display, surfaces[i]);
                egl.eglDestroyContext(display, contexts[i]);
            }
        }
        // The renderer's own context is destroyed last, after the context that shares with it.
        egl.eglDestroyContext(display, context);
    }
}
