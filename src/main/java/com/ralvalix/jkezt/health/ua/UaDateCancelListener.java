/*
 * Cancel button of UaInput's date dialog: only dismisses it, so uaRecord keeps its date.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.DialogInterface;

final class UaDateCancelListener implements DialogInterface.OnClickListener {
	final UaInput input;

	UaDateCancelListener(UaInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
