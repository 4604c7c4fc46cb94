/*
 * Creates EGL contexts that share nothing with other contexts, passing the surface's
 * eglContextClientVersion as the client-version attribute. It destroys them, throwing
 * RuntimeException when EGL reports failure.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

final class ContextFactory implements EGLContextFactory
{
    final GLSurfaceView surface;

    private int clientVersionAttrib;

    private ContextFactory(GLSurfaceView glSurfaceView)
    {
        surface = glSurfaceView;
        // The attribute name is fixed here, but the version value is read from the surface each
        // time a context is created.
        clientVersionAttrib = EGL14.EGL_CONTEXT_CLIENT_VERSION;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ContextFactory(GLSurfaceView glSurfaceView, byte redundant)
    {
        this(glSurfaceView);
    }

    @Override
    public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig)
    {
        // Holds the client version attribute, then the version as its value, then the terminator.
        int[] attrib_list = {this.clientVersionAttrib, surface.eglContextClientVersion,
            EGL10.EGL_NONE};

        // When eglContextClientVersion is 0, no attribute list is passed and EGL uses its defaults.
        return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, surface.eglContextClientVersion != 0 ? attrib_list : null);
    }

    @Override
    public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
    {
        // A false result from EGL is turned into an unchecked exception, so callers see a failed
        // destroy.
        if (!egl.eglDestroyContext(display, context))
        {
            throw new RuntimeException("eglDestroyContext failed: ");
        }
    }
}
