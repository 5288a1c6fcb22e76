/*
 * Cancel handler for a time dialog. It only dismisses the dialog and leaves the entered input
 * untouched.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.DialogInterface;

final class TimeCancelListener implements DialogInterface.OnClickListener {
	final CholInput input;

	TimeCancelListener(CholInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
