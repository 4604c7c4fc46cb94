/*
 * Robolectric tests of the static MulBilling facade, run with a ready SIM on operator 46000. They
 * cover init state, payment through the cmib billing, exit, the one-time logo and asynchronous
 * result checks. Payments and checks finish on the main looper, so tests idle it before reading
 * the Recorder, and MulBilling keeps its static state across tests in the same JVM.
 */
package com.gl.mul.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.gl.Recorder;
import com.gl.billing.check.result.GlAlipayResultChecker;
import com.gl.gamebilling.OrderInfo;
import com.gl.gamebilling.PayResult;

import java.lang.reflect.Field;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MulBillingTest {
    private Activity act;
    private final Recorder rec = new Recorder();

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM is made ready before init, because init chooses its billing from the settings
        // and the SIM only the first time it runs.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator("46000");
        MulBilling.init(act, "", ""); // runs once per JVM; later calls are ignored
    }

    /**
     * Runs every task queued on the main looper, which is where billing results reach the listener
     * in these tests.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initSetsUpTheCmibBillingThatTheSettingsAndSimChoose() {
        // Type 12 has data, an empty string here, while type 11 was never set up and gives null.
        assertEquals("", MulBilling.getData(12, "musicState"));
        assertNull(MulBilling.getData(11, "musicState"));
    }

    @Test
    public void doBillingPaysThroughCmibAndReportsToTheListener() {
        // The Purchase stub reports unpaid by default, so the first payment fails with type 12;
        // setPaid(true) makes the second succeed with an order of type 12 as well.
        MulBilling.doBilling(act, "17757", "17757", "p", rec);
        idle();
        assertEquals("fail:12", rec.last);
        Purchase.setPaid(true);
        try {
            MulBilling.doBilling(act, "17757", "17757", "p", rec);
            idle();
            assertEquals("success:12:12", rec.last);
        } finally {
            // Reset in finally so the static paid flag does not leak into other tests.
            Purchase.setPaid(false);
        }
    }

    @Test
    public void exitGameReachesItsListener() {
        MulBilling.exitGame(act, rec);
        // No idle is needed here, because the exit callback is recorded before exitGame returns.
        assertEquals("exit", rec.last);
    }

    @Test
    public void showLogoOnlyOnceForTheChannel() throws Exception {
        // Other test classes in this JVM may have shown the logo already.
        Field shown = MulBilling.class.getDeclaredField("logoShown");
        // logoShown is private and static, so it is reset by reflection, and the string must match
        // the field's name in MulBilling.
        shown.setAccessible(true);
        shown.setBoolean(null, false);
        // The first call shows the logo and returns true; the second returns false because the
        // flag is now set.
        assertTrue(MulBilling.showLogo(act, rec));
        assertFalse(MulBilling.showLogo(act, rec));
    }

    @Test
    public void checkResultAsyncHandsEachResultToItsListener() throws Exception {
        // Registers a result checker for billing type 17 so checkResultAsync has one for this
        // order.
        MulBilling.getCheckResultMap().put(17, new GlAlipayResultChecker());
        OrderInfo order = new OrderInfo();
        order.billingType = 17;
        assertEquals("fail:17", check(order));
        PayResult paid = new PayResult();
        paid.billingType = 17;
        // Reporting a paid type 17 result for this order through the helper turns the next check
        // from fail into success with type 17 on both sides.
        MulBillingHelper.callBillingPayAllSuccessListener(paid, order);
        assertEquals("success:17:17", check(order));
    }

    /**
     * Runs one check with its own Recorder. It polls up to 200 times, sleeping 10 ms and idling
     * the main looper each round, for about 2 s, and returns null if no callback came.
     */
    private String check(OrderInfo order) throws InterruptedException {
        Recorder r = new Recorder();
        MulBilling.checkResultAsync(act, order, false, r);
        for (int i = 0; i < 200 && r.last == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return r.last;
    }
}
