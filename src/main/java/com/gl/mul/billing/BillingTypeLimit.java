/*
 * onAdded and onRemoved mark the start and end of the time a limit applies.
 */
package com.gl.mul.billing;

/**
 * 计费方式的限制: filter returns the type to use, 50 to go to third-party billing.
 */
public interface BillingTypeLimit {

    void onAdded();

    void onRemoved();

    int filter(int type);
}
