/*
 * Receives the billing type that a BillingTypeSelector settled on.
 */
package com.gl.mul.billing;

public interface BillingTypeCallback {

    void onBillingTypeSelected(int type);
}
