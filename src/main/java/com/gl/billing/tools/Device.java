/*
 * Lazy process-wide singleton with a private constructor: getInstance creates it on the first call
 * and returns that same object afterwards.
 */
package com.gl.billing.tools;

/**
 * The device, one per process.
 */
public class Device {

    private static Device instance = null;

    private Device() {
    }

    public static Device getInstance() {
        if (instance == null) {
            instance = new Device();
        }
        return instance;
    }
}
