/*
 * Turns the MM SDK's billing-finish code into a call on the owning CmibBilling's current
 * PayListener; every other SDK callback is ignored.
 */
package com.gl.gamebilling.cmib;

import com.gl.gamebilling.PayResult;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

final class CmibPurchaseListener implements OnPurchaseListener {

    final CmibBilling owner;

    CmibPurchaseListener(CmibBilling self)
    {
        owner = self;
    }

    @Override
    public final void onAfterApply() {
        // Ignore
    }

    @Override
    public final void onAfterDownload() {
        // Ignore
    }

    @Override
    public final void onBeforeApply() {
        // Ignore
    }

    @Override
    public final void onBeforeDownload() {
        // Ignore
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final void onBillingFinish(int code, HashMap info) {
        // With no stored listener the outcome is dropped.
        if (owner.payListener != null) {
            PayResult result = new PayResult();
            // 12 is the code InstanceBillingObject maps to CmibBilling, so the result names this
            // method.
            result.billingType = 12; //BILLING_METHOD_CMCCMM
            // Set on both success and failure results.
            result.completed = true;

            // For example, code 104 calls onSuccess with no order info, 709 calls onCancel without
            // a result, and any unlisted code such as 0 reaches onFail.
            switch (code) {
                // 成功
                case 102:
                case 104:
                case 1001:
                    owner.payListener.onSuccess(result, null);
                    break;
                // 取消
                case 401:
                case 1105:
                case 709:
                    owner.payListener.onCancel();
                    break;
                // 失败
                default:
                    owner.payListener.onFail(result);
                    break;
            }
        }
    }

    @Override
    public final void onInitFinish(int code) {
        // Ignore
    }

    @Override
    public final void onQueryFinish(int code, HashMap info) {
        // Ignore
    }

    @Override
    public final void onUnsubscribeFinish(int code) {
        // Ignore
    }

}
