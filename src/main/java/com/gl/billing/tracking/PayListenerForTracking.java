/*
 * A PayListener that logs each result under the GLBI tag. It also records, in a static set shared
 * by all instances, every billing type that has had a success. The result checkers read that set
 * through isPaid, so once a type has succeeded it stays paid for the rest of the process.
 */
package com.gl.billing.tracking;

import com.gl.billing.tools.CommonTools;
import com.gl.gamebilling.OrderInfo;
import com.gl.gamebilling.PayListener;
import com.gl.gamebilling.PayResult;

import java.util.HashSet;
import java.util.Set;

/**
 * Logs every payment result and keeps the billing types that have had a successful payment.
 */
public class PayListenerForTracking implements PayListener {

    public static final String TAG = "GLBI";
    /**
     * Guarded by the class lock, which both the static synchronized isPaid and the block in
     * onSuccess take.
     */
    private static final Set paidTypes = new HashSet();

    public static synchronized boolean isPaid(int billingType) {
        return paidTypes.contains(billingType);
    }

    @Override
    public void onSuccess(PayResult result, OrderInfo orderInfo) {
        synchronized (PayListenerForTracking.class) {
            paidTypes.add(result.billingType);
        }
        CommonTools.showMesssageByLog(TAG, "pay success, billingType=" + result.billingType);
    }

    @Override
    public void onFail(PayResult result) {
        CommonTools.showMesssageByLog(TAG, "pay fail, billingType=" + result.billingType);
    }

    @Override
    public void onCancel() {
        CommonTools.showMesssageByLog(TAG, "pay cancel");
    }
}
