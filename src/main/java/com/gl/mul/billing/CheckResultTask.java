/*
 * Takes one checker, order and skip flag to a background thread and turns the checker's answer
 * into a message for the main-thread handler.
 */
package com.gl.mul.billing;

import com.gl.billing.check.result.ResultChecker;
import com.gl.gamebilling.OrderInfo;

/**
 * Runs the check off the UI thread and posts the result to MulBilling.resultHandler.
 */
public class CheckResultTask implements Runnable {

    private final ResultChecker checker;
    private final OrderInfo orderInfo;
    private final boolean skip;

    public CheckResultTask(ResultChecker checker, OrderInfo orderInfo, boolean skip) {
        this.checker = checker;
        this.orderInfo = orderInfo;
        this.skip = skip;
    }

    @Override
    public void run() {
        boolean paid = checker.check(orderInfo, skip);
        // The Boolean travels as msg.obj with what 0. PayResultHandler unboxes it, and the boxed
        // primitive here is never null.
        MulBilling.resultHandler.obtainMessage(0, paid).sendToTarget();
    }
}
