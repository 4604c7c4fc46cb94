/*
 * Only declares the native init; its body comes from native code loaded by the engine.
 */
package com.solsatra.GLSocialLib;

/**
 * The engine's social layer on Android.
 */
public class PlatformAndroid {
    public static native void nativeInit();
}
