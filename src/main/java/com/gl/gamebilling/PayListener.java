/*
 * Three-way payment callback; only onSuccess carries the OrderInfo.
 */
package com.gl.gamebilling;

/**
 * 支付结果回调
 */
public interface PayListener {

    void onSuccess(PayResult result, OrderInfo orderInfo);

    void onFail(PayResult result);

    void onCancel();
}
