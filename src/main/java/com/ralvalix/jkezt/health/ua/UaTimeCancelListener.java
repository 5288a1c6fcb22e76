/*
 * Cancel button of UaInput's time dialog: only dismisses it, so uaRecord keeps its time.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.DialogInterface;

final class UaTimeCancelListener implements DialogInterface.OnClickListener {
	final UaInput input;

	UaTimeCancelListener(UaInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
