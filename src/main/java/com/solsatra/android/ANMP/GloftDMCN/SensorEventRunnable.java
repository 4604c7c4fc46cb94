/*
 * Carries one reading from the sensor side to the engine: setValues fills the fields, and run
 * passes x, y and z to nativeAccelerator.
 */
package com.solsatra.android.ANMP.GloftDMCN;

/**
 * One accelerometer reading on its way to the engine on the GL thread. GameSensorMgr reuses each
 * instance from its ring, so setValues overwrites the last reading.
 */
final class SensorEventRunnable implements Runnable {
    final GameSensorMgr sensorMgr;
    float x;
    float y;
    float z;
    boolean isAbsolute;

    SensorEventRunnable(GameSensorMgr owner) {
        sensorMgr = owner;
    }

    /**
     * The fields are plain, so a reading set while run is still pending replaces the one it will
     * send.
     */
    final void setValues(float valueX, float valueY, float valueZ, boolean absolute) {
        x = valueX;
        y = valueY;
        z = valueZ;
        isAbsolute = absolute;
    }

    @Override
    public final void run() {
        GameSensorMgr.nativeAccelerator(x, y, z);
    }
}
