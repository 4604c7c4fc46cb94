/*
 * Order data passed along with a success; it carries only the billing type.
 */
package com.gl.gamebilling;

/**
 * 定单信息
 */
public class OrderInfo {

    public int billingType;
}
