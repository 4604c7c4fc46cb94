/*
 * Feeds accelerometer readings from the Android sensor service to native code. register looks up
 * the default accelerometer through the active Game, reports whether it exists, and subscribes
 * this listener; unregister drops the subscription, and resume and pause call these two. Each
 * accelerometer event is copied into one of a fixed ring of reusable runnables and posted to the
 * GL surface view, so the values reach native code on that view's thread. A separate gyroscope
 * routine scales, filters, accumulates and folds rotation readings before passing them to
 * nativeGyroscope.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

public class GameSensorMgr implements SensorEventListener{
    private static final boolean LOG_ENABLED = true;
    private static final boolean TRACE_ENABLED = false;
    private static final boolean DUMP_ENABLED = false;

    private static SensorManager sensorManager = null;
    private static Sensor accelerometer = null;
    private static Sensor gyroscope = null;
    private static Sensor orientationSensor = null;

    /**
     * Set only when registerListener reports success, so unregister removes the listener at most
     * once per successful register.
     */
    private boolean accelerometerRegistered;

    public final void register() {
	accelerometerRegistered = false;
	// Game.activeGame must exist before register runs, since the sensor service is obtained
	// through it.
	sensorManager = (SensorManager) Game.activeGame.getSystemService(Context.SENSOR_SERVICE);

	accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	nativeSetAccelerometerAvailable(accelerometer != null);
	if (accelerometer != null)
	    accelerometerRegistered |= sensorManager.registerListener(this,
		    accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public final void unregister() {
	if (accelerometerRegistered) {
	    accelerometerRegistered = false;
	    // unregisterListener(this) removes this listener from every sensor it was registered for,
	    // not only the accelerometer.
	    sensorManager.unregisterListener(this);
	}
    }

    // Looks up the accelerometer and reports its availability without registering a listener.
    private void checkAccelerometer() {
	accelerometerRegistered = false;
	sensorManager = (SensorManager) Game.activeGame.getSystemService(Context.SENSOR_SERVICE);

	accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	nativeSetAccelerometerAvailable(accelerometer != null);
    }

    private static void DebugSensorList() {
	if (!LOG_ENABLED)
	    return;
	if (sensorManager != null) {
	    java.util.Iterator<Sensor> i = sensorManager.getSensorList(
		    Sensor.TYPE_ALL).iterator();
	    while (i.hasNext()) {
	    }
	}
    }

    private static native void nativeRotationMatrix(float[] matrix, int objectId);
    private static native void nativeGyroscope(float axisX, float axisY, float axisZ);

    protected static void onPause() {
    }
    
    /**
     * Allocated on first gyroscope event. Row 0 holds the last accepted scaled reading per axis,
     * and row 1 holds the running sum of accepted readings per axis.
     */
    private static float[][] lastValues = null;
    private static final float EPSILON = 1e-9f;
    private static final int QUEUE_SIZE = 64;
    private static long lastEventTime = 0;
    /**
     * A ring of 64 reusable runnables, so events allocate no new objects. A slot is refilled 64
     * events later whether or not the GL thread has run it yet.
     */
    private static SensorEventRunnable[] eventQueue = new SensorEventRunnable[GameSensorMgr.QUEUE_SIZE];
    private static int queueIndex = 0;
    
    static native void nativeOrientation(float azimuth, float pitch, float roll);

    static native void nativeAccelerator(float xx, float yy, float zz);

    private static native void nativeSetAccelerometerAvailable(boolean avail);
    private static native void nativeSetGyroscopeAvailable(boolean avail);
    
    protected final void resume() {	
	register();
    }

    protected final void pause() {
	unregister();
    }    
    
    /**
     * Moves the angle by whole turns into the range -2π to 2π. A value already inside that range
     * is returned unchanged. Example: 7.0 becomes about 0.717, -7.0 becomes about -0.717, and 5.0
     * stays 5.0.
     */
    private static float GetNormalizedAngle(float angle )
    {
	    while( angle < -(float) (Math.PI*2.0f) )
	    {
	            angle += (float) (Math.PI*2.0f);
	    }
	    while( angle > (float) (Math.PI*2.0f) )
	    {
	            angle -= (float) (Math.PI*2.0f);
	    }
	    return angle;
    }
    
    private void queueEvent(float x, float y, float z, boolean isAbsolute) {
	if (eventQueue[queueIndex] == null)	{
	    eventQueue[queueIndex] = new SensorEventRunnable(this);
	}   	
	eventQueue[queueIndex].setValues(x, y, z, true);
	GameGLSurfaceView.staticQueueEvent(eventQueue[queueIndex]);
	queueIndex++;
	if (queueIndex >= QUEUE_SIZE) {
	    queueIndex = 0;
	}
    }
    
    private void handleGyroscope(SensorEvent event) {		
	if (lastValues == null) {
	    lastValues = new float [2][3];
	    for (int i = 0; i < 2; i++) {
		for (int k = 0; k < 3; k++) {
		    lastValues[i][k] = 0;
		}
	    }
	}
	
	float scale;
	float threshold;
	if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) { // Android 2.2 and older use a coarser threshold
	    scale = 0.15151516f;
	    threshold = 0.2f;
	} else {
	    scale = 0.06666667f;
	    threshold = 0.001f;
	}
	
	// Scale the raw readings.
	event.values[0] *= scale;
	event.values[1] *= scale;
	event.values[2] *= scale;

	float diffX = event.values[0] - lastValues[0][0];
	float diffY = event.values[1] - lastValues[0][1];
	float diffZ = event.values[2] - lastValues[0][2];
	
	// The reading is accepted only when some axis changed by more than threshold. Smaller jitter
	// leaves all state alone and sends nothing. Example on newer SDKs: a raw 3.0 scales to 0.2,
	// which differs from a stored 0 by 0.2 > 0.001 and is accepted.
	if (diffX < -threshold || diffX > threshold || diffY > threshold || diffY < -threshold || diffZ > threshold || diffZ < -threshold ) {	
	    lastValues[0][0] = event.values[0];
	    lastValues[0][1] = event.values[1];
	    lastValues[0][2] = event.values[2];
	    
	    if (diffX < -threshold || diffX > threshold ) {
	    	lastValues[1][0] += event.values[0];
	    }
	    
	    if (diffY < -threshold || diffY > threshold ) {
		lastValues[1][1] += event.values[1];
	    }
	    
	    if (diffZ < -threshold || diffZ > threshold ) {
		lastValues[1][2] += event.values[2];
	    }
	
	    // The sums are negated with X and Z crossed. The swapped argument order of nativeGyroscope
	    // below undoes the crossing, so native code gets the negated X, Y and Z sums in that
	    // order.
	    float offsetX = 0.0f - lastValues[1][2];
	    float offsetY = 0.0f - lastValues[1][1];
	    float offsetZ = 0.0f - lastValues[1][0];
	    
	    
	    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) { // On Android 2.2 and older, half a degree in radians per unit
		offsetX *= 0.008726646f;
		offsetZ *= 0.008726646f;
		offsetY *= 0.008726646f;
	    }
	    offsetX = GetNormalizedAngle(offsetX);
	    offsetY = GetNormalizedAngle(offsetY);
	    offsetZ = GetNormalizedAngle(offsetZ);
	    nativeGyroscope(offsetZ, offsetY, offsetX );
	}

    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    	try {
		if (event == null) {
		    return;
		}
			
		synchronized(this) {
			
		    final int globalType = event.sensor.getType();
		    
		    if (globalType == Sensor.TYPE_ACCELEROMETER) {
				float x, y, z;
				x = event.values[0];
				y = event.values[1];
				// In portrait the first two axes are exchanged here and exchanged again when
				// passed to setValues. Portrait therefore sends the raw (v0, v1, v2), while
				// landscape sends (v1, v0, v2).
				if (!Game.isLandscape) {
				    float saveX = x;
				    x = y;
				    y = saveX;
				}
				z = event.values[2];
			    
				if (eventQueue[queueIndex] == null) {
				    eventQueue[queueIndex] = new SensorEventRunnable(this);
				}	
				eventQueue[queueIndex].setValues(y, x, z, true);
				GameGLSurfaceView.staticQueueEvent(eventQueue[queueIndex]);
				queueIndex++;
				if (queueIndex >= QUEUE_SIZE) {
				    queueIndex = 0;
				}	
				
					
		    }
		}
		
	} catch(Exception e) {
		// Any failure is printed and swallowed, so the sensor callback never throws.
		e.printStackTrace();
	}
	
	
    }
}
