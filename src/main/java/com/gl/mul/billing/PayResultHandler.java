/*
 * Runs on the main looper and turns the Boolean posted by CheckResultTask into onSuccess or onFail
 * for the order this handler was built with.
 */
package com.gl.mul.billing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gl.gamebilling.OrderInfo;
import com.gl.gamebilling.PayListener;
import com.gl.gamebilling.PayResult;

/**
 * Hands a checked result (msg.obj, Boolean paid) to the listener on the main thread and ends the
 * check.
 */
public class PayResultHandler extends Handler {

    private final OrderInfo orderInfo;
    private final PayListener listener;

    public PayResultHandler(OrderInfo orderInfo, PayListener listener) {
        super(Looper.getMainLooper());
        this.orderInfo = orderInfo;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cleared before the listener runs, so the flag is already down whether the listener
        // returns or throws.
        MulBilling.checkingResult = false;
        PayResult result = new PayResult();
        result.billingType = orderInfo.billingType;
        result.completed = true;
        if ((Boolean) msg.obj) {
            listener.onSuccess(result, orderInfo);
        } else {
            listener.onFail(result);
        }
    }
}
