/*
 * Creates EGL window surfaces with no attribute list and destroys them. The byte constructor only
 * delegates to the private no-argument one.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

final class SurfaceFactory implements EGLWindowSurfaceFactory
{
    private SurfaceFactory() {}

    SurfaceFactory(byte redundant)
    {
        this();
    }

    @Override
    public final EGLSurface createSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow)
    {
        // Stays null when eglCreateWindowSurface throws IllegalArgumentException, so callers must
        // check for null.
        EGLSurface result = null;
        try
        {
            result = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
        }
        catch (IllegalArgumentException e)
        {
        }
        return result;
    }

    @Override
    public final void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface)
    {
        // The boolean result is discarded, so, unlike ContextFactory.destroyContext, a failed
        // destroy raises nothing.
        egl.eglDestroySurface(display, surface);
    }
}
