/*
 * Maps every requested type to 50 when getSimCardType gives 0 and leaves it unchanged otherwise.
 * It needs no set-up, so onAdded and onRemoved do nothing.
 */
package com.gl.mul.billing;

import com.gl.billing.tools.CommonTools;

/**
 * Carrier billing is paid by SMS: without a ready SIM of a known operator, go third-party.
 */
public class SmsLimit implements BillingTypeLimit {

    @Override
    public void onAdded() {
    }

    @Override
    public void onRemoved() {
    }

    @Override
    public int filter(int type) {
        if (CommonTools.getSimCardType(MulBilling.currentActivity) == 0) {
            return 50;
        }
        return type;
    }
}
