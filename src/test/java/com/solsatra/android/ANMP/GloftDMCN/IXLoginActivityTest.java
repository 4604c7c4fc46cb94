/*
 * Checks that the login activity finishes on its own once created. After the main looper runs the
 * work posted during creation, the activity must have set result code 1 and be finishing.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IXLoginActivityTest {
	@Test
	public void logsInAndReturnsResultOne() {
		IXLoginActivity activity = Robolectric.buildActivity(IXLoginActivity.class).create().get();
		// The result is set by posted work, so the looper must idle before the result code is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
