/*
 * Button click listener that dismisses the IABDialog it was built with, whatever view was clicked.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.view.View;

/**
 * Closes the IABDialog whose button was clicked.
 */
final class CancelClickListener implements View.OnClickListener {

	private final IABDialog dialog;

	CancelClickListener(IABDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
