package com.gl.billing.check.result;

import com.gl.gamebilling.OrderInfo;

/**
 * 查询支付结果
 */
public interface ResultChecker {

    /**
     * True when the order is known to be paid.
     */
    boolean check(OrderInfo orderInfo, boolean skip);
}
