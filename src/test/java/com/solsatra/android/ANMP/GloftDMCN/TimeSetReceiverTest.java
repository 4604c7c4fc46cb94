/*
 * Checks that a system time-change broadcast reaches the app's receiver. The receiver must set
 * both the daily_login and month_lottery flags in the time_set preferences.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeSetReceiverTest {

    @Test
    public void timeSetBroadcastSetsTheFlags() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        // Broadcasts are delivered on the main looper, so it must idle before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = context.getSharedPreferences("time_set", 0);
        assertTrue(prefs.getBoolean("daily_login", false));
        assertTrue(prefs.getBoolean("month_lottery", false));
    }
}
