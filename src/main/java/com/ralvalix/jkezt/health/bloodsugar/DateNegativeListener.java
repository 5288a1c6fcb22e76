/*
 * Cancel button of the BsInput date dialog: it only dismisses the dialog, leaving measureDate and
 * the list unchanged.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.DialogInterface;

final class DateNegativeListener implements DialogInterface.OnClickListener {
	final BsInput input;

	DateNegativeListener(BsInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
