/*
 * Tests GameGLSurfaceViewConfigChooser on a hand-written EGL that offers a single config, with 8
 * bits for red, green, blue and alpha and a 16-bit depth buffer. A request for 888 with no alpha
 * and depth 16 must still return that config within 10 seconds.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertSame;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigChooserTest {

    /** A device that offers 8888 configs only: neither the asked 888 with no alpha nor 565 exists. */
    @Test
    public void aDeviceWithOnlyConfigsWithAlphaStillGetsOne() throws Exception {
        // An anonymous config whose identity is the only thing the test checks.
        EGLConfig only = new EGLConfig() {};
        // EGL10 is implemented by hand: a Proxy would initialise the interface, whose constants
        // need the platform's native EGL.
        EGL10 egl = new EGL10() {
            // Answers every query with the one config whatever the spec: a null array is a
            // count-only query, so only the count of 1 is written, and otherwise slot 0 is filled.
            public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] configs, int size, int[] count) {
                if (configs != null) {
                    configs[0] = only;
                }
                count[0] = 1;
                return true;
            }
            public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
                // In EGL, EGL_ALPHA_SIZE through EGL_RED_SIZE are the alpha, blue, green and red
                // size attributes, each reported as 8; depth is 16 and every other attribute, such
                // as stencil, is 0.
                value[0] = attribute >= EGL10.EGL_ALPHA_SIZE && attribute <= EGL10.EGL_RED_SIZE ? 8
                        : attribute == EGL10.EGL_DEPTH_SIZE ? 16 : 0;
                return true;
            }
            // Always reports success.
            public int eglGetError() { return EGL10.EGL_SUCCESS; }
            // The remaining methods only satisfy the interface and return false or null.
            public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
            public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
            public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
            public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
            public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
            public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
            public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
            public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] a) { return false; }
            public EGLContext eglGetCurrentContext() { return null; }
            public EGLDisplay eglGetCurrentDisplay() { return null; }
            public EGLSurface eglGetCurrentSurface(int r) { return null; }
            public EGLDisplay eglGetDisplay(Object d) { return null; }
            public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
            public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return false; }
            public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
            public String eglQueryString(EGLDisplay d, int n) { return null; }
            public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
            public boolean eglReleaseThread() { return false; }
            public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
            public boolean eglTerminate(EGLDisplay d) { return false; }
            public boolean eglWaitGL() { return false; }
            public boolean eglWaitNative(int e, Object b) { return false; }
        };
        // A one-slot array lets the lambda hand its result back, since a lambda can only capture
        // effectively final locals.
        EGLConfig[] chosen = new EGLConfig[1];
        // On a thread of its own, so that a search that never ends fails the test.
        Thread choosing = new Thread(() -> chosen[0] = new GameGLSurfaceViewConfigChooser(8, 8, 8, 0, 16, 0, 0).chooseConfig(egl, null));
        // Daemon, so a chooser that never returns does not keep the JVM alive after the test
        // fails.
        choosing.setDaemon(true);
        choosing.start();
        // Waits at most 10 s; if the search is still running, chosen[0] is still null and
        // assertSame fails.
        choosing.join(10000);
        assertSame(only, chosen[0]);
    }
}
