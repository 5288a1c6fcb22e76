/*
 * Opens the entry screen's picker dialog in mode 1 when its view is clicked.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class EnterModeOneClickListener implements View.OnClickListener {
	private BtBs_Enter activity;

	EnterModeOneClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.showPickerDialog(1);
	}
}
