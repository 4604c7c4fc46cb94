/*
 * Contract for choosing one EGL configuration for a display; ConfigChooserBase implements it.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public interface ConfigChooser
{
    EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
