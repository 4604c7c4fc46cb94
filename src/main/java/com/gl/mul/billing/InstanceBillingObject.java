/*
 * Maps a billing method code to a new billing object: only 12 yields a CmibBilling, and every
 * other code gives null, as does an exception during construction, which is printed.
 */
package com.gl.mul.billing;

import com.gl.gamebilling.GLBillingInterface;
import com.gl.gamebilling.cmib.CmibBilling;

/**
 * 根据计费方式，实例化出计费对象
 */
public class InstanceBillingObject {

    public static GLBillingInterface instance(int billingMethod) {
        GLBillingInterface func = null;

        switch (billingMethod) {
        case 12: // CMIB
            try {
                func = new CmibBilling();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        default:
            func = null;
        }

        return func;
    }

}
