/*
 * A payment's outcome: its billing type and whether it completed.
 */
package com.gl.gamebilling;

/**
 * 支付结果
 */
public class PayResult {

    public int billingType;
    public boolean completed;
}
