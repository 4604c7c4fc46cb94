/*
 * Drives per-frame native rendering and frame pacing for the game's GL surface. On its first call,
 * onSurfaceChanged lowers the frame rate if the GPU is in knownSlowGpus and initializes the native
 * side; later calls only resize. onDrawFrame renders when GameGLSurfaceView is focused and
 * unpaused, and otherwise idles 300 ms per pass. Static flags such as isRendering, renderPaused
 * and pendingFrameSkip are the state other classes read or set around the render loop.
 * frameCounter is shared by the post-resume frame skip and the welcome-screen launch delay.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;
import android.os.Build;

import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GlRendererCallbacks {
    public static final boolean PROFILE_DISABLED = false;
    public static final boolean PROFILE_ENABLED = true;
    public static int screenWidth;
    public static int screenHeight;
    public static int targetFps = 33;
    /**
     * Per-frame budget in ms by integer division: 1000/33 = 30, or 1000/24 = 41 after a slow-GPU
     * match.
     */
    public static int frameTimeMs = (1000 / targetFps);
    public static Context appContext = null;
    public static boolean surfaceReady = false;
    static boolean nativeInitialized = false;
    public static boolean isRendering = true;
    public static boolean pendingFrameSkip = false;
    /**
     * True while onDrawFrame idles instead of rendering, which Game.onPause waits for.
     */
    public static boolean renderPaused = false;
    public static int frameCounter = 0;
    String glRendererName = "";
    /**
     * Compared for exact equality with GL_RENDERER, so a renderer name must match one entry
     * completely.
     */
    String[] knownSlowGpus = new String[]{"AMD Z430", "Adreno", "Adreno 200", "Adreno (TM) 200", "Adreno 205", "Adreno (TM) 205", "PowerVR SGX 530", "PowerVR SGX 531", "PowerVR SGX 540"};

    public GameRenderer(Context context) {
        appContext = context;
    }

    @Override
    public final void onSurfaceCreated() {
        surfaceReady = true;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        try {
            // The pass in which the welcome screen starts only hides the small logo and renders
            // nothing.
            if (Game.welcomeScreenStarted) {
                Game.hideSmallSolsatraLogo();
                Game.welcomeScreenStarted = false;
                return;
            }
        } catch (Exception e) {
        }
        // isRendering is false while the frame body runs and true again at its end.
        isRendering = false;
        if (!GameGLSurfaceView.IsFocus() || GameGLSurfaceView.isPaused) {
            renderPaused = true;
            try {
                Thread.sleep(300);
            } catch (Exception ignored) {
            }
        } else {
            renderPaused = false;
            long now = System.currentTimeMillis();
            // After onResume, renderReady stays false until frameCounter passes 3, so frames keep
            // rendering during the skip.
            if (pendingFrameSkip) {
                frameCounter++;
                if (frameCounter > 3) {
                    pendingFrameSkip = false;
                    GameGLSurfaceView.renderReady = true;
                    frameCounter = 0;
                }
            }
            nativeRender();
            // Some Adreno 205 devices need an explicit finish after each frame
            if (this.glRendererName != null && this.glRendererName.indexOf("Adreno") != -1) {
                if (this.glRendererName.indexOf("205") != -1) {
                    String manufacturer = Build.MANUFACTURER;
                    if (manufacturer.toLowerCase().contains("huawei") || manufacturer.toLowerCase().contains("sharp")) {
                        gl.glFinish();
                    }
                }
            }
            // Sleeps off the rest of the budget: with frameTimeMs 30 and a 12 ms frame, delta is
            // 18; a frame over budget does not sleep.
            long delta = ((long) frameTimeMs) - (System.currentTimeMillis() - now);
            if (delta > 0) {
                try {
                    Thread.sleep(delta);
                } catch (Exception ignored) {

                }
            }
        }
        isRendering = true;
        // The welcome screen launches once frameCounter exceeds 5, counting idle passes as well,
        // and the counter is then reset.
        if (SplashScreenActivity.launchWelcomePending) {
            frameCounter++;
            if (frameCounter > 5) {
                frameCounter = 0;
                SplashScreenActivity.launchWelcomePending = false;
				Game.launchWelcomeScr();

            }
        }
    }

    private static native void nativeInit(int manufacturer, int width, int height, String version);
    private static native void nativeRender();
    private static native void nativeResize(int width, int height);

    public static native void nativeDestroy();

    @Override
    public final void onSurfaceChanged(GL10 gl, int w, int h) {
        screenWidth = w;
        screenHeight = h;
        // The first call reads the renderer name and initializes native code with the surface
        // size; later calls only pass the new size to nativeResize.
        if (!nativeInitialized) {
            this.glRendererName = gl.glGetString(GL10.GL_RENDERER);
            for (int i = 0; i < this.knownSlowGpus.length; i++) {
                if (this.glRendererName.compareTo(this.knownSlowGpus[i]) == 0) {
                    targetFps = 24;
                    frameTimeMs = 1000 / targetFps;
                    break;
                }
            }
            Game.GetPhoneInfo();
            Game.nativeInit();
            nativeInit(Game.getManufacture(), screenWidth, screenHeight, Game.gameVersionName);
            nativeInitialized = true;
            return;
        }
        nativeResize(screenWidth, screenHeight);
    }

    private void beginProfileBlock() {
        nativeStartProfileBlock();
    }

    private void endProfileBlock() {
        nativeEndProfileBlock();
    }

    private native void nativeStartProfileBlock();

    private native void nativeEndProfileBlock();
}
