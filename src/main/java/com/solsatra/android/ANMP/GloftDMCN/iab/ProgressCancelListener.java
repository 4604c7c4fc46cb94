/*
 * Cancel listener for the billing progress dialog that sends every cancel to
 * GLBillingHelper.pDialogDismiss, ignoring which dialog was cancelled.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.content.DialogInterface;

/**
 * Cancelling the billing progress dialog reports the purchase as failed and closes the dialog.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {

	public void onCancel(DialogInterface dialog) {
		GLBillingHelper.pDialogDismiss();
	}
}
