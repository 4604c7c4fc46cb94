/*
 * Contract for creating and destroying EGL window surfaces. SurfaceFactory's implementation
 * returns null when creation throws IllegalArgumentException.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public interface EGLWindowSurfaceFactory
{
    EGLSurface createSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow);

    void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
}
