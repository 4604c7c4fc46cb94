/*
 * The handler argument is not kept. onClick only dismisses the dialog it is given, so one instance
 * can serve any dialog.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.DialogInterface;

/**
 * The OK button of IAPHandler's message dialog: it closes the dialog.
 */
final class OkClickListener implements DialogInterface.OnClickListener {

	OkClickListener(IAPHandler handler) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
