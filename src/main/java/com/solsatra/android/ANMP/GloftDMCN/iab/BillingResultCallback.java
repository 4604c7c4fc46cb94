/*
 * Maps the carrier billing callbacks onto one report: success gives 0, while failure and cancel
 * both give 1. The item id from GLBillingHelper and the InAppBilling tracking fields are packed
 * into a Bundle under keys from InAppBilling.getString. A static method looked up by name through
 * reflection then receives that Bundle.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.os.Bundle;

import com.gl.gamebilling.OrderInfo;
import com.gl.gamebilling.PayListener;
import com.gl.gamebilling.PayResult;

import java.lang.reflect.Method;

/**
 * Reports the carrier's answer the way startBilling reports a failure (a status-2 bundle delivered
 * by reflection, result 0 on success and 1 otherwise), then closes the progress dialog.
 */
final class BillingResultCallback implements PayListener {

	BillingResultCallback(GLBillingHelper helper) {
	}

	public void onSuccess(PayResult result, OrderInfo orderInfo) {
		report(0);
	}

	public void onFail(PayResult result) {
		report(1);
	}

	public void onCancel() {
		report(1);
	}

	private void report(int code) {
		String itemId = GLBillingHelper.GetItemId();
		Bundle data = new Bundle();
		data.putInt(InAppBilling.getString(0, 30), 2);
		// A null item id or tracking field is stored as a null byte array instead of being left
		// out.
		data.putByteArray(InAppBilling.getString(0, 35), itemId != null ? itemId.getBytes() : null);
		data.putByteArray(InAppBilling.getString(0, 36), itemId != null ? itemId.getBytes() : null);
		data.putByteArray(InAppBilling.getString(0, 40), InAppBilling.trackingData != null ? InAppBilling.trackingData.getBytes() : null);
		data.putByteArray(InAppBilling.getString(0, 37), InAppBilling.trackingInfo != null ? InAppBilling.trackingInfo.getBytes() : null);
		data.putInt(InAppBilling.getString(0, 32), 1);
		data.putInt(InAppBilling.getString(0, 31), code);
		try {
			Method method = Class.forName(InAppBilling.getString(5, 177)).getMethod(InAppBilling.getString(0, 188), Bundle.class);
			method.invoke(null, data);
		} catch (Exception exception) {
		}
		// Reached even when the reflective call fails, since its exceptions are swallowed, so the
		// dialog is always dismissed.
		if (GLBillingHelper.progressDialog != null) {
			GLBillingHelper.progressDialog.dismiss();
		}
	}
}
