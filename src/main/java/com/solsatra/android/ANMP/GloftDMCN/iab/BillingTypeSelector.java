/*
 * Answers MulBilling's type query at once, through the callback, with
 * GLBillingHelper.detectBillingType, and always returns 0 to the caller.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import com.gl.mul.billing.BillingTypeCallback;

/**
 * Hands MulBilling the billing type that GLBillingHelper detects from the SIM card and the
 * settings.
 */
final class BillingTypeSelector implements com.gl.mul.billing.BillingTypeSelector {

	BillingTypeSelector(GLBillingHelper helper) {
	}

	public int selectBillingType(BillingTypeCallback cb) {
		cb.onBillingTypeSelected(GLBillingHelper.detectBillingType());
		return 0;
	}
}
