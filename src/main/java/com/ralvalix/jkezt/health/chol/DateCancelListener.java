/*
 * Cancel button of the CholInput date dialog; it only dismisses the dialog, leaving the date
 * unchanged.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.DialogInterface;

final class DateCancelListener implements DialogInterface.OnClickListener {
	final CholInput input;

	DateCancelListener(CholInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
