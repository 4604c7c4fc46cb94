/*
 * Reports a type-17 order as paid when PayListenerForTracking has seen a successful payment of
 * type 17 in this process, not necessarily for this order.
 */
package com.gl.billing.check.result;

import com.gl.billing.tracking.PayListenerForTracking;
import com.gl.gamebilling.OrderInfo;

/**
 * 支付宝 (type 17) results: an order counts as paid once a payment of its type was reported as a
 * success. skip is not used: there is no remote query to skip.
 */
public class GlAlipayResultChecker implements ResultChecker {

    @Override
    public boolean check(OrderInfo orderInfo, boolean skip) {
        // An order of any other type always gives false.
        return orderInfo.billingType == 17 && PayListenerForTracking.isPaid(orderInfo.billingType);
    }
}
