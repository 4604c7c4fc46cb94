/*
 * Test double that implements the pay, exit and logo listeners at once. It keeps only the latest
 * callback as a string, so a test compares one value after each step.
 */
package com.gl;

import com.gl.gamebilling.ExitListener;
import com.gl.gamebilling.LogoListener;
import com.gl.gamebilling.OrderInfo;
import com.gl.gamebilling.PayListener;
import com.gl.gamebilling.PayResult;

/** Records the last callback as text, e.g. "success:12:12", "fail:14", "exit", "logo". */
public class Recorder implements PayListener, ExitListener, LogoListener {
    /**
     * Volatile so that a test polling from its own thread sees a callback written on another
     * thread; null means no callback yet.
     */
    public volatile String last = null;

    /**
     * A null order prints as null, which is why unicom success reads success:14:null.
     */
    @Override public void onSuccess(PayResult r, OrderInfo o) { last = "success:" + r.billingType + ":" + (o == null ? null : o.billingType); }
    @Override public void onFail(PayResult r) { last = "fail:" + r.billingType; }
    @Override public void onCancel() { last = "cancel"; }
    @Override public void onExit() { last = "exit"; }
    @Override public void onComplete() { last = "logo"; }
}
