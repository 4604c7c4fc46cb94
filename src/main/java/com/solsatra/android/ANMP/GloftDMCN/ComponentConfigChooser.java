/*
 * Picks an EGL config by exact color sizes and minimum depth and stencil sizes. The constructor
 * builds the attribute spec for ConfigChooserBase, which fetches every config EGL matches and
 * passes them to filterConfigs. filterConfigs returns the first config in array order that fits.
 * Returning null makes chooseConfig throw.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class ComponentConfigChooser extends ConfigChooserBase
{
    final GLSurfaceView surface2;

    /**
     * Scratch output array that every attribute query reuses, so one instance must not run
     * filterConfigs on two threads at once.
     */
    private int[] attribValue = new int[1];

    protected int red;
    protected int green;
    protected int blue;
    protected int alpha;
    protected int depth;
    protected int stencil;

    public ComponentConfigChooser(GLSurfaceView glSurfaceView, int pRed, int pGreen, int pBlue, int pAlpha, int pDepth, int pStencil)
    {
        // Attribute/value pairs ending in EGL_NONE; the base constructor relies on that final
        // EGL_NONE when it inserts the ES2 renderable type.
        super(glSurfaceView, new int[]
        {
            EGL10.EGL_RED_SIZE, pRed,
            EGL10.EGL_GREEN_SIZE, pGreen,
            EGL10.EGL_BLUE_SIZE, pBlue,
            EGL10.EGL_ALPHA_SIZE, pAlpha,
            EGL10.EGL_DEPTH_SIZE, pDepth,
            EGL10.EGL_STENCIL_SIZE, pStencil,
            EGL10.EGL_NONE
        });
 
        surface2 = glSurfaceView;
 
        red = pRed;
        green = pGreen;
        blue = pBlue;
        alpha = pAlpha;
        depth = pDepth;
        stencil = pStencil;
    }

    @Override
    public final EGLConfig filterConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
    {
        for (EGLConfig config : configs)
        {
            int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
 
            // Color sizes are queried only for configs that pass the depth and stencil test.
            // Example: asking for 5/6/5/0 with depth 16 accepts a 5/6/5/0 config with depth 24 but
            // rejects an 8/8/8/0 one.
            if ((d >= depth) && (s >= stencil))
            {
                int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
 
                // Red, green, blue and alpha must match exactly, while depth and stencil only need
                // to reach the requested size.
                if ((r == red) && (g == green) && (b == blue) && (a == alpha))
                {
                    return config;
                }
            }
        }
        return null;
    }

    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue)
    {
        // A failed query yields 0, so that config can then pass only where the requested size for
        // that attribute is 0.
        return egl.eglGetConfigAttrib(display, config, attribute, attribValue) ? attribValue[0] : 0;
    }
}
