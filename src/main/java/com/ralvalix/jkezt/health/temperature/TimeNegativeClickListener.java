/*
 * Cancel button of TptInput's time dialog: only dismisses it, leaving the entry's time and the
 * list unchanged.
 */
package com.ralvalix.jkezt.health.temperature;

import android.content.DialogInterface;

final class TimeNegativeClickListener implements DialogInterface.OnClickListener {
	final TptInput input;

	TimeNegativeClickListener(TptInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
