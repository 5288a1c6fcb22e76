/*
 * Cancel button of TptInput's date dialog: only dismisses it, so the entry's date and the list
 * stay unchanged.
 */
package com.ralvalix.jkezt.health.temperature;

import android.content.DialogInterface;

final class DateNegativeClickListener implements DialogInterface.OnClickListener {
	final TptInput input;

	DateNegativeClickListener(TptInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
