/*
 * Robolectric tests of the carrier billing screens. Each test builds a screen activity, drives by
 * hand the activity or result that screen starts, and then reads the shared Recorder to see which
 * callback the screen made. The tests cover the telecom logo delay, the fail, success and cancel
 * results of the unicom SMS payment, and the cmgame logo round trip through GameOpenActivity.
 */
package com.gl.bw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.cmgame.billing.api.GameOpenActivity;

import com.gl.Recorder;
import com.gl.bw.bjunicom.S_1_2;
import com.gl.bw.bjunicom.S_1_2_activity;
import com.gl.bw.jscmcc.S_2_2_1_20118;
import com.gl.bw.jscmcc.S_2_2_1_20118_impl;
import com.gl.bw.telecom.S_4_0_20140808_logo;
import com.linktech.linksmspayment.LinkSMSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CarrierScreensTest {
    /**
     * JUnit makes a new instance per test, so each test starts with a fresh recorder; the screens
     * get it through static fields set before they are built.
     */
    private final Recorder rec = new Recorder();

    @Test
    public void telecomLogoCallsBackAfterItsDelay() throws Exception {
        S_4_0_20140808_logo.setCompleteCallbak(rec);
        // The logo calls back by itself after its delay, so the loop sleeps in 10 ms steps until
        // rec.last is set or 10 s have passed.
        long start = System.currentTimeMillis();
        Activity logo = Robolectric.buildActivity(S_4_0_20140808_logo.class).setup().get();
        while (rec.last == null && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(10);
        }
        assertEquals("logo", rec.last);
        // At least 3 s must have elapsed, so a callback that comes too early fails the test; the
        // logo screen must also have finished itself.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertTrue(logo.isFinishing());
    }

    /**
     * Runs one unicom payment and returns the recorded callback. The screen starts the SMS
     * activity for a result, that activity is built from the same intent, and its result code and
     * data are fed back to the screen, which must then finish.
     */
    private String unicomPay() {
        S_1_2.softCode = "softcode";
        S_1_2.payListener = rec;
        Activity act = Robolectric.buildActivity(S_1_2_activity.class).setup().get();
        ShadowActivity.IntentForResult sent = shadowOf(act).getNextStartedActivityForResult();
        Activity sms = Robolectric.buildActivity(LinkSMSMainActivity.class, sent.intent).setup().get();
        shadowOf(act).receiveResult(sent.intent, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        assertTrue(act.isFinishing());
        return rec.last;
    }

    @Test
    public void unicomScreenReportsTheSmsPaymentResult() {
        // The SMS activity reports unpaid by default, giving fail with type 14; after
        // setPaid(true) the same flow gives success with a null order.
        assertEquals("fail:14", unicomPay());
        LinkSMSMainActivity.setPaid(true);
        try {
            assertEquals("success:14:null", unicomPay());
        } finally {
            // Reset in finally so a failing assertion does not leave the static paid flag set for
            // later tests.
            LinkSMSMainActivity.setPaid(false);
        }
    }

    @Test
    public void unicomScreenLeftWithBackReportsACancel() {
        S_1_2.payListener = rec;
        Activity act = Robolectric.buildActivity(S_1_2_activity.class).setup().get();
        // Answering the screen's request with RESULT_CANCELED and no data stands for leaving the
        // SMS screen with back, which must report cancel and finish the screen.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("cancel", rec.last);
        assertTrue(act.isFinishing());
    }

    @Test
    public void cmgameShowLogoOperationReportsWhenTheLogoEnds() {
        S_2_2_1_20118.logoListener = rec;
        // The impl activity chooses its action from the operation extra; show_logo makes it start
        // GameOpenActivity and finish at once.
        Intent op = new Intent().putExtra("operation", "show_logo");
        Activity impl = Robolectric.buildActivity(S_2_2_1_20118_impl.class, op).setup().get();
        assertTrue(impl.isFinishing());
        Intent open = shadowOf(impl).getNextStartedActivity();
        assertEquals(GameOpenActivity.class.getName(), open.getComponent().getClassName());
        Activity sdk = Robolectric.buildActivity(GameOpenActivity.class, open).setup().get();
        // The intent GameOpenActivity starts leads back to the impl, and no callback may be
        // recorded before that intent is delivered.
        Intent back = shadowOf(sdk).getNextStartedActivity();
        assertNull(rec.last);
        // Delivering the return intent reports logo, and the impl then clears the static listener.
        Robolectric.buildActivity(S_2_2_1_20118_impl.class, back).setup();
        assertEquals("logo", rec.last);
        assertNull(S_2_2_1_20118.logoListener);
    }
}
