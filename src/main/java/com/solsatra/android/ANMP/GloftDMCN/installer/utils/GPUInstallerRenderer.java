/*
 * Records the GL renderer, vendor, version and extension strings into static fields once a surface
 * is created. Every frame just clears the colour buffer.
 */
package com.solsatra.android.ANMP.GloftDMCN.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GPUInstallerRenderer implements GLSurfaceView.Renderer {
    public GPUInstallerRenderer() {
	            
    }

    public void onDrawFrame(GL10 gl) {        
    	gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    	// Setting the clear colour after the clear means it applies from the following frame.
    	gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    	
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {         
        // Static fields are overwritten by each created surface, so the values come from the
        // latest one.
        GPUInstallerRenderer.gpuName = gl.glGetString(GL10.GL_RENDERER);
        GPUInstallerRenderer.glVendor = gl.glGetString(GL10.GL_VENDOR);
        GPUInstallerRenderer.glVersion = gl.glGetString(GL10.GL_VERSION);
        GPUInstallerRenderer.glExtensions = gl.glGetString(GL10.GL_EXTENSIONS);
    }
    public static String gpuName = "";
    public static String glVendor = "";
    public static String glVersion = "";
    public static String glExtensions = "";
    
}
