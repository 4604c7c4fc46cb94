/*
 * Both a limit and a listener. onAdded registers it with MulBillingHelper, so each successful
 * payment raises count. filter compares count with paycount_limit on every call.
 */
package com.gl.mul.billing;

import com.gl.billing.tools.Config;
import com.gl.gamebilling.OrderInfo;
import com.gl.gamebilling.PayListener;
import com.gl.gamebilling.PayResult;

/**
 * Counts the successful payments while added; once the count reaches the setting
 * "paycount_limit" (0 or unset: no limit), payments go third-party.
 */
public class PayCountLimit implements BillingTypeLimit, PayListener {

    private int count = 0;

    @Override
    public void onAdded() {
        MulBillingHelper.addBillingPayListener(this);
    }

    @Override
    public void onRemoved() {
        MulBillingHelper.delBillingPayListener(this);
    }

    @Override
    public int filter(int type) {
        String limit = Config.getInstance().getValue("paycount_limit");
        // Read on every call. With a limit of 3 and three successes counted, the next payment goes
        // to type 50. A non-numeric value throws NumberFormatException.
        int max = limit == null ? 0 : Integer.parseInt(limit.trim());
        if (max > 0 && count >= max) {
            return 50;
        }
        return type;
    }

    @Override
    public void onSuccess(PayResult result, OrderInfo orderInfo) {
        ++count;
    }

    @Override
    public void onFail(PayResult result) {
    }

    @Override
    public void onCancel() {
    }
}
