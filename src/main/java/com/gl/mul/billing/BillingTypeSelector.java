/*
 * The choice may arrive later through the callback, as it does in ListBillingTypeSelector.
 */
package com.gl.mul.billing;

/**
 * Chooses the billing type of a payment and hands it to the callback.
 */
public interface BillingTypeSelector {

    int selectBillingType(BillingTypeCallback cb);
}
