/*
 * Cancel button of the BsInput time dialog; it only dismisses the dialog, so the shown time stays
 * as it was.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.DialogInterface;

final class TimeNegativeListener implements DialogInterface.OnClickListener {
	final BsInput input;

	TimeNegativeListener(BsInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
