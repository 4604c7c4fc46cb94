/*
 * Plain holder for the item being bought; PayManager pays by its itemCode.
 */
package com.gl.mul.billing;

/**
 * The item of the payment under way.
 */
public class PayItemInfo {

    public String packageName;
    public String itemCode;
    public String paycode;

    public PayItemInfo(String packageName, String itemCode, String paycode) {
        this.packageName = packageName;
        this.itemCode = itemCode;
        this.paycode = paycode;
    }
}
