/*
 * Cancel button of the BpInput time dialog; it only dismisses the dialog, leaving the time
 * unchanged.
 */
package com.ralvalix.jkezt.health.bp;

import android.content.DialogInterface;

final class TimePickCancelListener implements DialogInterface.OnClickListener {
	final BpInput bpInput;

	TimePickCancelListener(BpInput input) {
		bpInput = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
