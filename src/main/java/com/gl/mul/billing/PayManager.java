/*
 * Sits between the selector and MulBillingHelper. Once a type is chosen, it pays the current item
 * with itself as the listener. It then passes each result to the helper's registered listeners
 * first and the caller's listener second. payListener and payItemInfo must be set before
 * onBillingTypeSelected runs.
 */
package com.gl.mul.billing;

import com.gl.gamebilling.OrderInfo;
import com.gl.gamebilling.PayListener;
import com.gl.gamebilling.PayResult;

/**
 * Pays the current item with the selected billing type and reports the result to the extra
 * billing listeners, then to the caller's listener.
 */
public class PayManager implements BillingTypeCallback, PayListener {

    PayListener payListener = null;
    PayItemInfo payItemInfo = null;

    @Override
    public void onBillingTypeSelected(int type) {
        MulBillingHelper.pay(MulBilling.currentActivity, payItemInfo.itemCode, this, type);
    }

    @Override
    public void onSuccess(PayResult result, OrderInfo orderInfo) {
        // Callbacks such as JscmccBillingCallback pass no order, so one is built from the result's
        // type, and both sets of listeners get a non-null OrderInfo.
        if (orderInfo == null) {
            orderInfo = new OrderInfo();
            orderInfo.billingType = result.billingType;
        }
        MulBillingHelper.callBillingPayAllSuccessListener(result, orderInfo);
        payListener.onSuccess(result, orderInfo);
    }

    @Override
    public void onFail(PayResult result) {
        MulBillingHelper.callBillingPayAllFailListener(result);
        payListener.onFail(result);
    }

    @Override
    public void onCancel() {
        MulBillingHelper.callBillingPayAllCancelListener();
        payListener.onCancel();
    }
}
