/*
 * Click listener for the left button that dismisses the IABDialog passed in, ignoring which view
 * fired.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.view.View;

/**
 * Closes the IABDialog whose button was clicked.
 */
final class LeftClickListener implements View.OnClickListener {

	private final IABDialog dialog;

	LeftClickListener(IABDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
