/*
 * Ignores selectBillingType's return value, since the choice reaches payManager through the
 * callback.
 */
package com.gl.mul.billing;

/**
 * Runs on the UI thread: the selector picks the type and the PayManager pays with it.
 */
public class PaymentRunnable implements Runnable {

    @Override
    public void run() {
        MulBilling.billingTypeSelector.selectBillingType(MulBilling.payManager);
    }
}
