/*
 * Hosts the game's OpenGL ES surface: initView picks an EGL config from memory size and
 * translucency, installs a GameRenderer, and records itself as currentView, which staticQueueEvent
 * posts work through. Window focus drives the lifecycle: losing focus calls onPause, which pauses
 * the native side once per pause, and regaining it calls onResume, which resumes only when the
 * view is both paused and focused. Touches become nativeOnTouch calls with code 1 for down, 0 for
 * up and 2 for move. The last pointer positions are kept in touchPoints so they can be released on
 * cancel or focus change. setCurrentContext switches EGL contexts using the static EGL fields.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.util.Log;
import android.view.MotionEvent;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Tracking;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class GameGLSurfaceView extends GLSurfaceView {

    static String LOG_TAG = "GameGLSurfaceView";

    static int EGL_COVERAGE_BUFFERS_NV = 12512;
    static int EGL_COVERAGE_SAMPLES_NV = 12513;
    static int EGL_DEPTH_ENCODING_NV = 12514;
    private static int EGL_DEPTH_ENCODING_NONLINEAR_NV = 12515;
    static int EGL_OPENGL_ES2_BIT = 4;
    static EGL10 eglInstance = null;
    static EGLDisplay eglDisplay = null;
    static EGLSurface eglSurface = null;
    static EGLContext[] eglContexts = null;
    static EGLSurface[] eglSurfaces = null;
    private static GLSurfaceView currentView = null;
    static boolean isF800Device = false;
    /**
     * Number of valid rows in touchPoints, taken from the pointer count of the last event that was
     * snapshotted.
     */
    static int touchPointerCount = 0;
    public static boolean isPaused = false;
    public static boolean hasFocus = false;
    /**
     * Set by Game.initGame when the view is built at the end of the install.
     */
    static boolean afterInstall = false;
    static boolean pendingResume = false;
    static int EGL_CONTEXT_CLIENT_VERSION = 12440;
    /**
     * Attribute list for a 1x1 surface, ended by EGL_NONE as EGL attribute lists require.
     */
    static int[] eglConfigAttribs = {EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE};
    /**
     * Counts EGL errors drained by checkEglError; a nonzero value on entry makes the next call
     * skip draining.
     */
    private static int eglErrorCount = 0;
    private GameRenderer renderer = null;
    public AudioManager audioManager;
    /**
     * One row per pointer of the last snapshotted event: x, y, then pointer id.
     */
    int[][] touchPoints = new int[20][3];

    public GameGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The public constructor builds an opaque surface with a 24-bit depth buffer and no
        // stencil.
        initView(context, false, 24, 0);
    }

    private GameGLSurfaceView(Context context, boolean translucent, int depth, int stencil) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        initView(context, translucent, depth, stencil);
    }

    public static boolean IsFocus()
    {
        return hasFocus;
    }

    private void initView(Context context, boolean translucent, int depth, int stencil) {
        // Devices whose lowercased model contains "f800" later run their pause work on a separate
        // thread in onPause.
        if (Game.lowerModel.indexOf("f800") != -1) {
            isF800Device = true;
        }
        setPreserveEGLContextOnPause(true);
        if (translucent) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setEGLContextFactory(new GameGLSurfaceViewCallback(this, (byte) 0));
        // Below 512 as reported by Game.GetPhoneMemTotal, 16-bit colour is requested (RGB565, or
        // RGBA4444 when translucent); otherwise 8 bits per channel.
        if (Game.GetPhoneMemTotal() < 512) {
            setEGLConfigChooser(translucent ? new GameGLSurfaceViewConfigChooser(4, 4, 4, 4, depth, stencil, 0) : new GameGLSurfaceViewConfigChooser(5, 6, 5, 0, depth, stencil, 0));
        } else {
            setEGLConfigChooser(translucent ? new GameGLSurfaceViewConfigChooser(8, 8, 8, 8, depth, stencil, 0) : new GameGLSurfaceViewConfigChooser(8, 8, 8, 0, depth, stencil, 0));
        }
        renderer = new GameRenderer(context);
        setRenderer(renderer);
        currentView = this;
        nativeInitMethods();
    }

    public static native void nativeInitMethods();
    private static native void nativeOnTouch(int action, int x, int y, int pointerId);
    public static native void nativePause();
    public static native void nativeResume();

    /**
     * Drains every pending EGL error, logging each with the prompt, and returns true only when
     * none was pending. If more than 100 errors are read in one drain it returns true early and
     * leaves eglErrorCount set, so the next call skips draining, resets the count and returns
     * true.
     */
    static boolean checkEglError(String prompt, EGL10 egl) {
        boolean log = true;
        if (eglErrorCount == 0) {
            while (true) {
                int nextError = egl.eglGetError();
                if (nextError == EGL10.EGL_SUCCESS) {
                    break;
                }
                Log.e(LOG_TAG, String.format("%s: EGL error: 0x%x", new Object[]{prompt, Integer.valueOf(nextError)}));
                eglErrorCount++;
                if (eglErrorCount > 100) {
                    return true;
                }
                log = false;
            }
        }
        eglErrorCount = 0;
        return log;
    }

    public static void sendTouchEvent(int action, int x, int y, int fingerID) {
        nativeOnTouch(action, x, y, fingerID);
    }

    /**
     * A negative index unbinds surfaces and context; an index inside eglContexts binds that
     * context with the same-index surface for draw and read; a larger index leaves the result
     * false. Any exception, including a NullPointerException while the arrays are unset, also
     * gives false.
     */
    public static boolean setCurrentContext(int contextIndex) {
        boolean rsl = false;
        try {
        	if(contextIndex < 0){
        		rsl = eglInstance.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        	}
        	else if (contextIndex < eglContexts.length) {
                rsl = eglInstance.eglMakeCurrent(eglDisplay, eglSurfaces[contextIndex], eglSurfaces[contextIndex], eglContexts[contextIndex]);
                checkEglError("setCurrentContext(" + contextIndex + ")", eglInstance);
            }
        } catch (Exception e) {
            rsl = false;
        }
        return rsl;
    }

    public static void staticQueueEvent(Runnable r) {
        // Uses the view last built by initView; calling this before any view exists throws a
        // NullPointerException.
        currentView.queueEvent(r);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The isPaused guard makes the native pause run once per pause, even when both focus loss
        // and the activity call onPause.
        if (!isPaused) {
            if (isF800Device) {
                // On f800 devices the pause work runs on a new thread through
                // GameGLSurfaceViewRunnable instead of inline.
                new Thread(new GameGLSurfaceViewRunnable(this)).start();
            } else {
                nativePause();
                System.gc();
            }
            isPaused = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An activity resume without window focus does nothing here; onWindowFocusChanged calls
        // this again once focus arrives.
        if (isPaused && hasFocus) {
            // GameRenderer clears pendingFrameSkip and sets renderReady back to true after
            // counting more than 3 frames.
            GameRenderer.pendingFrameSkip = true;
            GLSurfaceView.renderReady = false;
            // Passes 1 when the AudioManager reports music active, otherwise 0.
            Game.nativeResumeGameSound(((AudioManager) Game.activeGame.getSystemService("audio")).isMusicActive() ? 1 : 0);
            nativeResume();
            isPaused = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While the splash screen is active and ready, touches are consumed without reaching
        // native code.
        if (Game.splashScreen != null && SplashScreen.active && SplashScreen.ready) {
            return true;
        }
        if (Game.welcomeScreenRequested) {
            int action = e.getAction();
            int mAction = action & MotionEvent.ACTION_MASK;
            int pointerCount = e.getPointerCount();
            // Example: a second finger landing gives action 0x0105, so mAction is
            // ACTION_POINTER_DOWN and pointerIndex is 1.
            int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            int fingerID = e.getPointerId(pointerIndex);
            int posX = (int) e.getX(pointerIndex);
            int posY = (int) e.getY(pointerIndex);
            // The raw action matches DOWN, UP and MOVE only when its pointer index bits are zero;
            // pointer down and up events carrying an index fall to the default branch and are
            // decoded from mAction.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    nativeOnTouch(1, posX, posY, fingerID);
                    break;
                case MotionEvent.ACTION_UP:
                    // ACTION_UP reports every pointer still in the event as released.
                    for (int i = 0; i < pointerCount; i++) {
                        nativeOnTouch(0, (int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < pointerCount; i++) {
                        nativeOnTouch(2, (int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
                    }
                    break;
                default:
                    switch (mAction) {
                        case MotionEvent.ACTION_POINTER_DOWN:
                            nativeOnTouch(1, posX, posY, fingerID);
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            nativeOnTouch(0, posX, posY, fingerID);
                            break;
                        default:
	                        // Release every pointer that was down at the last event
	                        for(int i=0;i<touchPointerCount;++i) {
	                            nativeOnTouch(0, touchPoints[i][0], touchPoints[i][1], touchPoints[i][2]);
	                        }
	                        // Returning here skips the snapshot below, so touchPoints keeps the
	                        // pointers that were just released.
	                        return true;
                    }
            }
            // Snapshots every pointer of this event so a later cancel or focus change can release
            // them.
            touchPointerCount = e.getPointerCount();
            int index = 0;
            while(index<touchPointerCount) {
                int pointerId = e.getPointerId(index);
                touchPoints[index][0] = (int) e.getX(index);
                touchPoints[index][1] = (int) e.getY(index);
                touchPoints[index][2] = pointerId;
                index++;
            }
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A focus change flagged by volume-key handling only re-enables rendering and clears the
        // flag, with no tracking, pause or resume.
        if (Game.volumeKeyHandled) {
            GLSurfaceView.renderReady = true;
            Game.volumeKeyHandled = false;
        } else {
            if (!hasFocus) {
                Tracking.setFlag(16);
            } else {
                if (Tracking.testFlags(17)) {
                    Game.reservedFlagL = true;
                }
                Tracking.onLaunchGame(2);
            }
            // Stored before onPause or onResume runs, because onResume checks it.
            GameGLSurfaceView.hasFocus = hasFocus;
            audioManager = (AudioManager) Game.activeGame.getSystemService("audio");
            if (!hasFocus) {
                onPause();
            } else {
                onResume();
                // On regaining focus in silent or vibrate ringer mode, the music stream is
                // unmuted.
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                }
            }
	        // Releases the remembered pointers so native code does not keep fingers held across
	        // the focus change; touchPointerCount itself is not reset.
	        for(int i=0;i<touchPointerCount;++i) {
	            nativeOnTouch(0, touchPoints[i][0], touchPoints[i][1], touchPoints[i][2]);
	        }
        }
    }
}
