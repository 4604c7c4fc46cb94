/*
 * Robolectric test of CommonTools.getSimCardType. With a ready SIM the type follows the operator
 * code, and with an absent SIM the result is 0 even though an operator code is still set.
 */
package com.gl.billing.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CommonToolsTest {

    @Test
    public void simCardTypeFollowsTheOperatorOfAReadySim() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        // Parallel arrays where operators[i] expects types[i]: 46007 gives 1, 46006 gives 2, 46011
        // gives 3, and both 46009 and the empty code give 0.
        String[] operators = {"46007", "46006", "46011", "46009", ""};
        int[] types = {1, 2, 3, 0, 0};
        for (int i = 0; i < operators.length; i++) {
            tm.setSimOperator(operators[i]);
            // The operator is passed as the message, so a failing case names its code.
            assertEquals(operators[i], types[i], CommonTools.getSimCardType(act));
        }
        tm.setSimOperator("46000");
        // The SIM state changes after the operator is set, so this 0 comes with operator 46000
        // still in place.
        tm.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(0, CommonTools.getSimCardType(act));
    }
}
