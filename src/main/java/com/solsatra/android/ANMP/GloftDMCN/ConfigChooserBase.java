/*
 * The constructor stores an EGL attribute spec and appends the ES2 renderable type when the
 * surface's client version is 2. chooseConfig calls eglChooseConfig twice, first for the count and
 * then to fill an array of that size. It then leaves the pick to the subclass's filterConfigs.
 * Each failure, including a null pick, throws IllegalArgumentException.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Queries the configurations matching the specification and lets the subclass pick one.
 */
abstract class ConfigChooserBase implements ConfigChooser
{
    final GLSurfaceView surface;

    protected int[] attribs;

    public ConfigChooserBase(GLSurfaceView glSurfaceView, int[] configSpec)
    {
        surface = glSurfaceView;

        // For GLES 2 the renderable type is added before the terminating EGL_NONE
        if (surface.eglContextClientVersion == 2)
        {
            // Example: a 13-int spec (six pairs plus EGL_NONE) becomes 15 ints. Indices 0 to 11
            // are copied, then index 12 is EGL_RENDERABLE_TYPE, index 13 is EGL_OPENGL_ES2_BIT and
            // index 14 is EGL_NONE.
            int cslen = configSpec.length;
            int[] tmp = new int[cslen + 2];

            // Copying cslen - 1 entries drops the old terminator, so configSpec must be non-empty
            // and end with EGL_NONE.
            System.arraycopy(configSpec, 0, tmp, 0, cslen -1);

            tmp[cslen-1] = EGL10.EGL_RENDERABLE_TYPE;
            tmp[cslen] = EGL14.EGL_OPENGL_ES2_BIT;
            tmp[cslen+1] = EGL10.EGL_NONE;

            configSpec = tmp;
        }

        attribs = configSpec;
    }

    /**
     * Does the same transform as the constructor and returns either a new, longer array or the
     * same array when the client version is not 2.
     */
    private int[] withGles2Attribs(int[] configSpec)
    {
        if (surface.eglContextClientVersion == 2)
        {
            int cslen = configSpec.length;
            int[] tmp = new int[cslen + 2];

            System.arraycopy(configSpec, 0, tmp, 0, cslen -1);

            tmp[cslen-1] = EGL10.EGL_RENDERABLE_TYPE;
            tmp[cslen] = EGL14.EGL_OPENGL_ES2_BIT;
            tmp[cslen+1] = EGL10.EGL_NONE;

            configSpec = tmp;
        }

        return configSpec;
    }

    abstract EGLConfig filterConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs);

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
    {
        int[] num = new int[1];
        // With a null array and size 0, EGL only writes the number of matching configs into
        // num[0].
        if (!egl.eglChooseConfig(display, this.attribs, null, 0, num))
        {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
 
        int count = num[0];
        if (count <= 0)
        {
            throw new IllegalArgumentException("No configs match configSpec");
        }
 
        EGLConfig[] configs = new EGLConfig[count];
        // The second call fills exactly count entries, using the size found by the first call.
        if (!egl.eglChooseConfig(display, this.attribs, configs, count, num))
        {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
 
        EGLConfig config = filterConfigs(egl, display, configs);
        if (config == null)
        {
            throw new IllegalArgumentException("No config chosen");
        }
 
        return config;
    }
}
