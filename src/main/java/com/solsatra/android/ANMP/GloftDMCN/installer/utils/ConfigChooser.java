/*
 * Picks an EGL configuration in two stages. chooseConfig asks EGL for every configuration matching
 * configSpec, and findMatchingConfig then keeps the first one whose depth and stencil sizes reach
 * the minimum fields and whose colour and alpha sizes equal the size fields exactly. The
 * constructor arguments have no effect.
 */
package com.solsatra.android.ANMP.GloftDMCN.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
	// The arguments are not used; the sizes are fixed by the fields below
	public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
	}

	private int getConfigAttrib(EGL10 egl, EGLDisplay display,
			EGLConfig config, int attribute, int defaultValue) {
		// Every query shares the one-element valueBuffer, so the value is read before the next
		// call. A failed query returns 0 and ignores defaultValue.
		if (egl.eglGetConfigAttrib(display, config, attribute, valueBuffer)) {
			return valueBuffer[0];
		}
		return 0;
	}

	private EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display,
			EGLConfig configs[]) {
		for (EGLConfig config : configs) {
			int depth = getConfigAttrib(egl, display, config,
					EGL10.EGL_DEPTH_SIZE, 0);
			int stencil = getConfigAttrib(egl, display, config,
					EGL10.EGL_STENCIL_SIZE, 0);
			if ((depth >= depthSize) && (stencil >= stencilSize)) {
				int r = getConfigAttrib(egl, display, config,
						EGL10.EGL_RED_SIZE, 0);
				int g = getConfigAttrib(egl, display, config,
						EGL10.EGL_GREEN_SIZE, 0);
				int b = getConfigAttrib(egl, display, config,
						EGL10.EGL_BLUE_SIZE, 0);
				int a = getConfigAttrib(egl, display, config,
						EGL10.EGL_ALPHA_SIZE, 0);
				// For example, a config reporting 5/6/5/0 with depth 16 passes, because depth only
				// has to be at least 0.
				if ((r == redSize) && (g == greenSize) && (b == blueSize)
						&& (a == alphaSize)) {
					return config;
				}
			}
		}
		// Null when no candidate fits exactly. GLSurfaceView receives that null unchanged.
		return null;
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] num_config = new int[1];
		// The first call passes a null array only to learn the count. The second call fills an
		// array of that size.
		egl.eglChooseConfig(display, configSpec, null, 0, num_config);

		int numConfigs = num_config[0];

		if (numConfigs <= 0) {
			throw new IllegalArgumentException("No configs match configSpec");
		}

		EGLConfig[] configs = new EGLConfig[numConfigs];
		egl.eglChooseConfig(display, configSpec, configs, numConfigs,
				num_config);

		return findMatchingConfig(egl, display, configs);
	}

	private static int esVersionBit = 4;

	/**
	 * Green is requested as at least 4 here. findMatchingConfig then demands exactly 6.
	 */
	private static int[] configSpec = { EGL10.EGL_RED_SIZE, 5,
			EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 5,
			EGL10.EGL_RENDERABLE_TYPE, esVersionBit, EGL10.EGL_NONE };

	private int[] valueBuffer = new int[1];
	protected int redSize = 5;
	protected int greenSize = 6;
	protected int blueSize = 5;
	protected int alphaSize = 0;
	protected int depthSize = 0;
	protected int stencilSize = 0;
}
