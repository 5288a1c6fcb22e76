/*
 * Opens the entry screen's picker dialog in mode 2 when its view is clicked.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class EnterModeTwoClickListener implements View.OnClickListener {
	private BtBs_Enter activity;

	EnterModeTwoClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.showPickerDialog(2);
	}
}
