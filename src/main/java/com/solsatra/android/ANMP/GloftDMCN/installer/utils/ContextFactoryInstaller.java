package com.solsatra.android.ANMP.GloftDMCN.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates and destroys EGL contexts for the GL surface, asking for client version 2 and sharing
 * with no other context.
 */
class ContextFactoryInstaller implements GLSurfaceView.EGLContextFactory {
	@Override
	public EGLContext createContext(EGL10 egl, EGLDisplay display,
			EGLConfig eglConfig) {
		// Key/value pairs that must end with EGL_NONE: contextClientVersion set to 2.
		int[] attrib_list = { contextClientVersion, 2, EGL10.EGL_NONE };

		return egl.eglCreateContext(display, eglConfig,
				EGL10.EGL_NO_CONTEXT, attrib_list);
	}

	@Override
	public void destroyContext(EGL10 egl, EGLDisplay display,
			EGLContext context) {
		egl.eglDestroyContext(display, context);
	}

	private static int contextClientVersion = 0x3098;
}
