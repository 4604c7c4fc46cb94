package com.solsatra.android.ANMP.GloftDMCN.installer.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * A GL surface wired with this package's context factory, config chooser and renderer. Callers
 * read the renderer's GL strings through its static getters.
 */
public class GPUInstallerGLSurfaceView extends GLSurfaceView {
	
	/**
	 * The constructor is private, so this class never builds the view itself.
	 */
	private GPUInstallerGLSurfaceView(Context context) {
		super(context);
		setEGLContextFactory(new ContextFactoryInstaller());
		setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 0, 0));
		setRenderer(new GPUInstallerRenderer());
	}
	
	/**
	 * These getters return empty strings until a renderer's onSurfaceCreated has run.
	 */
	public static String getGL_VENDOR(){
		return GPUInstallerRenderer.glVendor;
	}
	
	public static String getGL_EXTENSIONS(){
		return GPUInstallerRenderer.glExtensions;
	}
	
	public static String getGL_VERSION(){
		return GPUInstallerRenderer.glVersion;
	}
	
	public static String getGPU(){
		return GPUInstallerRenderer.gpuName;
	}
	
}
