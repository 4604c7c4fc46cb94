/*
 * Picks the framebuffer config for the game view in two stages. chooseConfig asks EGL for every
 * config that matches the stricter spec, or the default spec when none match. chooseBestConfig
 * then filters that list by depth, exact color and stencil, lowering the requested sizes in the
 * instance fields until all three filters keep something. It then ranks the survivors by coverage
 * samples, and after that by multisample samples, against targetSampleCount. checkEglError runs
 * after each EGL step, and the chosen config's attributes are logged.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * EGL config chooser. It lists configs matching one of two fixed specs, then narrows them by the
 * sizes given to the constructor, relaxing those sizes until something matches.
 */
class GameGLSurfaceViewConfigChooser implements ConfigChooser {
	
    /**
     * These requested sizes are lowered in place as chooseBestConfig relaxes them. A second
     * chooseConfig call on the same instance therefore starts from the relaxed values, not the
     * constructor's.
     */
    protected int redSize;
    protected int greenSize;
    protected int blueSize;
    protected int alphaSize;
    protected int depthSize;
    protected int stencilSize;
    protected int targetSampleCount;
    /**
     * A one-element out-parameter shared by every getConfigAttrib call. One instance must not
     * choose on two threads at once, or one read could overwrite another.
     */
    private int[] tempValue = new int[1];
    /**
     * Attribute/value pairs ending with 12344 (EGL_NONE). They ask for at least 5/6/5 color, alpha
     * 0, EGL_RENDERABLE_TYPE (12352) with the OpenGL ES 2 bit (4), and EGL_DEPTH_ENCODING_NV
     * equal to 0. SPEC_DEFAULT drops that last pair and is used when no config meets it.
     */
    private static int[] SPEC_WITH_DEPTH = new int[]{EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5, EGL10.EGL_ALPHA_SIZE, 0, EGL10.EGL_RENDERABLE_TYPE, GameGLSurfaceView.EGL_OPENGL_ES2_BIT, GameGLSurfaceView.EGL_DEPTH_ENCODING_NV, 0, EGL10.EGL_NONE};
    private static int[] SPEC_DEFAULT = new int[]{EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5, EGL10.EGL_ALPHA_SIZE, 0, EGL10.EGL_RENDERABLE_TYPE, GameGLSurfaceView.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
    /**
     * Parallel by index to CONFIG_ATTRIB_NAMES for printConfig. Both arrays must keep the same
     * length and order, including the reversed 12343–12341 entries.
     */
    private static final int[] CONFIG_ATTRIBS = new int[]{12320, 12321, 12322, 12323, 12324, 12325, 12326, 12327, 12328, 12329, 12330, 12331, 12332, 12333, 12334, 12335, 12336, 12337, 12338, 12339, 12340, 12343, 12342, 12341, 12345, 12346, 12347, 12348, 12349, 12350, 12351, 12352, 12354, GameGLSurfaceView.EGL_COVERAGE_BUFFERS_NV, GameGLSurfaceView.EGL_COVERAGE_SAMPLES_NV};
    private static final String[] CONFIG_ATTRIB_NAMES = new String[]{"EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE", "EGL_GREEN_SIZE", "EGL_RED_SIZE", "EGL_DEPTH_SIZE", "EGL_STENCIL_SIZE", "EGL_CONFIG_CAVEAT", "EGL_CONFIG_ID", "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT", "EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH", "EGL_NATIVE_RENDERABLE", "EGL_NATIVE_VISUAL_ID", "EGL_NATIVE_VISUAL_TYPE", "EGL_PRESERVED_RESOURCES", "EGL_SAMPLES", "EGL_SAMPLE_BUFFERS", "EGL_SURFACE_TYPE", "EGL_TRANSPARENT_TYPE", "EGL_TRANSPARENT_RED_VALUE", "EGL_TRANSPARENT_GREEN_VALUE", "EGL_TRANSPARENT_BLUE_VALUE", "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA", "EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL", "EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE", "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE", "EGL_CONFORMANT", "EGL_COVERAGE_BUFFERS_NV", "EGL_COVERAGE_SAMPLES_NV"};

    /**
     * targetSampleCount is always 0, so chooseBestConfig prefers configs whose coverage and sample
     * products are 0.
     */
    public GameGLSurfaceViewConfigChooser(int pR, int pG, int pB, int pA, int depth, int stencil, int requestedSampleCount) {
        redSize = pR;
        greenSize = pG;
        blueSize = pB;
        alphaSize = pA;
        depthSize = depth;
        stencilSize = stencil;
        targetSampleCount = 0;
    }

    /**
     * A failed query yields 0, so an attribute that cannot be read counts as absent.
     */
    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
        if (egl.eglGetConfigAttrib(display, config, attribute, tempValue)) {
            return tempValue[0];
        }
        return 0;
    }

    // Filters by depth, then color, then stencil; when a step finds nothing the request is relaxed and the search repeats.
    private EGLConfig chooseBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        // Each retry rebuilds the depth, color and stencil lists from the full configs array. The
        // loop ends only once some config passes all three filters.
        EGLConfig[] stencilConfigs = new EGLConfig[configs.length];
        // The three scratch arrays are sized to configs.length because a filter can keep at most
        // every config. Only the first stencilLen, depthLen and colorLen entries are valid;
        // entries past them are left over from earlier passes.
        int stencilLen = 0;
        EGLConfig[] depthConfigs = new EGLConfig[configs.length];
        int depthLen = 0;
        EGLConfig[] colorConfig = new EGLConfig[configs.length];
        int colorLen = 0;
        // minDepthSize and worstStencilSize are set only here, so they carry across passes. They
        // keep the largest too-small value ever seen, not only the largest from the latest pass.
        int minDepthSize = -1;
        int worstStencilSize = -1;
        // A failed depth or color step uses continue, which comes back here with stencilLen still
        // 0. A failed stencil step falls through to the same check.
        while (stencilLen == 0) {
            for (EGLConfig config : configs) {
                int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                // Configs shallower than depthSize are dropped, but the deepest of them becomes
                // the next request. For example, if 24 is asked for and the device offers 16 and
                // 0, the next pass asks for 16.
                if (d < depthSize) {
                    if (d > minDepthSize) {
                        minDepthSize = d;
                    }
                } else {
                    depthConfigs[depthLen] = config;
                    depthLen++;
                }
            }
            // depthLen is already 0 on this path. The next pass runs with depthSize lowered to the
            // deepest value that was rejected.
            if (depthLen <= 0) {
                depthSize = minDepthSize;
                depthLen = 0;
                continue;
            }
            for (int i = 0; i < depthLen; i++) {
                EGLConfig currentConfig = depthConfigs[i];
                int r = getConfigAttrib(egl, display, currentConfig, EGL10.EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, currentConfig, EGL10.EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, currentConfig, EGL10.EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, currentConfig, EGL10.EGL_ALPHA_SIZE, 0);
                // Color must match exactly, not merely reach the requested size. With no match,
                // the request falls back to 565 with no alpha, then to any color.
                if (r == redSize && g == greenSize && b == blueSize && a == alphaSize) {
                    colorConfig[colorLen] = currentConfig;
                    colorLen++;
                }
            }
            // Not even 565 with no alpha is offered, so any color is taken.
            if (colorLen <= 0 && redSize == 5 && greenSize == 6 && blueSize == 5 && alphaSize == 0) {
                // Without this copy, colorLen would stay 0 with the request already at 565, and
                // every pass would reset the request to the same values and find nothing again.
                System.arraycopy(depthConfigs, 0, colorConfig, 0, depthLen);
                colorLen = depthLen;
            }
            if (colorLen <= 0) {
                // Example: 8/8/8/8 is requested, and the depth matches offer only 8/8/8/0 and
                // 5/6/5/0. Nothing matches exactly, so the request becomes 5/6/5/0 and the next
                // pass keeps the 565 configs.
                redSize = 5;
                greenSize = 6;
                blueSize = 5;
                alphaSize = 0;
                // Resetting the counters makes the next pass fill each list from index 0.
                // depthSize keeps whatever value earlier passes set.
                depthLen = 0;
                colorLen = 0;
                continue;
            }
            for (int i = 0; i < colorLen; i++) {
                EGLConfig currentConfig = colorConfig[i];
                int d = getConfigAttrib(egl, display, currentConfig, EGL10.EGL_STENCIL_SIZE, 0);
                // Stencil is relaxed the same way: stencilSize drops to the largest smaller value
                // seen.
                if (d < stencilSize) {
                    if (d > worstStencilSize) {
                        worstStencilSize = d;
                    }
                } else {
                    stencilConfigs[stencilLen] = currentConfig;
                    stencilLen++;
                }
            }
            // All three counters are reset, so every list is rebuilt from the full array. The
            // depth and color requests keep their relaxed values.
            if (stencilLen <= 0) {
                // Example: stencil 8 is requested and the color matches offer only 0 and 4.
                // worstStencilSize becomes 4, so the next pass keeps configs with stencil 4 or
                // more.
                stencilSize = worstStencilSize;
                depthLen = 0;
                colorLen = 0;
                stencilLen = 0;
            }
        }
        if (stencilLen != 0) {
            EGLConfig config = stencilConfigs[0];
            // MAX_VALUE stands for "no candidate yet". config starts at the first survivor, so it
            // is returned if nothing ranks better.
            int bestDiff = Integer.MAX_VALUE;
            // Picks the config whose EGL_COVERAGE_BUFFERS_NV × EGL_COVERAGE_SAMPLES_NV product
            // (coverage buffers × coverage samples, per the names table) is closest to
            // targetSampleCount. An exact match stops the search, and products of 0 or less count
            // only when they match exactly.
            for (int i = 0; i < stencilLen; i++) {
                EGLConfig tmpConfig = stencilConfigs[i];
                int coverageBuffers = getConfigAttrib(egl, display, tmpConfig, GameGLSurfaceView.EGL_COVERAGE_BUFFERS_NV, 0);
                int sampleCount = getConfigAttrib(egl, display, tmpConfig, GameGLSurfaceView.EGL_COVERAGE_SAMPLES_NV, 0) * coverageBuffers;
                // With targetSampleCount at 0, the first config whose product is 0 wins at once.
                // An unreadable attribute also reads as 0, so it wins the same way.
                if (targetSampleCount == sampleCount) {
                    config = tmpConfig;
                    // Marks an exact match so the multisample pass below is skipped.
                    if (bestDiff == Integer.MAX_VALUE) {
                        bestDiff = 0;
                    }
                    break;
                }
                if (sampleCount > 0 && Math.abs(sampleCount - targetSampleCount) < bestDiff) {
                    bestDiff = Math.abs(sampleCount - targetSampleCount);
                    config = tmpConfig;
                }
            }
            // bestDiff is still MAX_VALUE only when no survivor had an exact match or a positive
            // coverage product. In that case config is still the first survivor.
            if (bestDiff == Integer.MAX_VALUE) {
                // Nothing matched on coverage attributes; fall back to multisample attributes
                for (int i = 0; i < stencilLen; i++) {
                    EGLConfig tmpConfig = stencilConfigs[i];
                    // Same ranking using EGL_SAMPLES × EGL_SAMPLE_BUFFERS, where an exact match
                    // returns at once.
                    int sampleBuffers = getConfigAttrib(egl, display, tmpConfig, EGL10.EGL_SAMPLE_BUFFERS, 0);
                    int sampleCount = getConfigAttrib(egl, display, tmpConfig, EGL10.EGL_SAMPLES, 0) * sampleBuffers;
                    if (targetSampleCount == sampleCount) {
                        // With a target of 0, the first survivor that has no multisampling is
                        // taken immediately.
                        return tmpConfig;
                    }
                    if (sampleCount > 0 && Math.abs(sampleCount - targetSampleCount) < bestDiff) {
                        bestDiff = Math.abs(sampleCount - targetSampleCount);
                        config = tmpConfig;
                    }
                }
            }
            // If neither pass found a usable product, this is still the first stencil match.
            return config;
        }
        return null;
    }

    /**
     * Logs every attribute of each config in turn, so the whole list a device offers can be
     * inspected.
     */
    private void printConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        for (EGLConfig config : configs) {
            printConfig(egl, display, config);
        }
    }

    /**
     * It is static and uses its own value array, so it never touches the instance's shared
     * tempValue.
     */
    private static void printConfig(EGL10 egl, EGLDisplay display, EGLConfig config) {
        int[] value = new int[1];
        int[] attribs = CONFIG_ATTRIBS;
        int length = attribs.length;
        for (int i = 0; i < length; i++) {
            int attribute = CONFIG_ATTRIBS[i];
            String name = CONFIG_ATTRIB_NAMES[i];
            // An attribute the driver does not support logs "failed" in place of a value.
            if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
                Log.w(GameGLSurfaceView.LOG_TAG, String.format("  %s: %d\n", new Object[]{name, Integer.valueOf(value[0])}));
            } else {
                Log.w(GameGLSurfaceView.LOG_TAG, String.format("  %s: failed\n", new Object[]{name}));
            }
        }
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // The first eglChooseConfig call with a null array only counts matches. The second fills
        // an array of that size from the same spec.
        int[] num_config = new int[1];
        // The count is written into num_config[0].
        egl.eglChooseConfig(display, SPEC_WITH_DEPTH, null, 0, num_config);
        GameGLSurfaceView.checkEglError("chooseConfig (get)", egl);
        int numConfigs = num_config[0];
        Log.i(GameGLSurfaceView.LOG_TAG, "numConfigs for s_configAttribs_nonlinear is " + numConfigs);
        // nonLinear records which spec produced the count, so the listing call uses the same spec.
        // Mixing the two would size the array for one spec and fill it from the other.
        boolean nonLinear = true;
        if (numConfigs <= 0) {
            egl.eglChooseConfig(display, SPEC_DEFAULT, null, 0, num_config);
            GameGLSurfaceView.checkEglError("chooseConfig (get)", egl);
            numConfigs = num_config[0];
            Log.i(GameGLSurfaceView.LOG_TAG, "numConfigs for s_configAttribs_default is " + numConfigs);
            nonLinear = false;
        }
        // Throws when neither spec matches any config.
        if (numConfigs <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        // The array is sized to the exact count, so eglChooseConfig can fill every slot.
        EGLConfig[] configs = new EGLConfig[numConfigs];
        if (nonLinear) {
            egl.eglChooseConfig(display, SPEC_WITH_DEPTH, configs, numConfigs, num_config);
        } else {
            egl.eglChooseConfig(display, SPEC_DEFAULT, configs, numConfigs, num_config);
        }
        GameGLSurfaceView.checkEglError("chooseConfig (list)", egl);
        EGLConfig config = chooseBestConfig(egl, display, configs);
        Log.w(GameGLSurfaceView.LOG_TAG, "Selected config:\n");
        // The chosen config is logged at warning level every time, even on success.
        printConfig(egl, display, config);
        GameGLSurfaceView.checkEglError("chooseConfig (end)", egl);
        return config;
    }
}
