/*
 * On click, opens the BtBs_Enter picker dialog in mode 0, which PickerConfirmListener treats as
 * the date picker.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class OpenPickerClickListener implements View.OnClickListener {
	private BtBs_Enter enter;

	OpenPickerClickListener(BtBs_Enter enter) {
		this.enter = enter;
	}

	@Override
	public final void onClick(View view) {
		this.enter.showPickerDialog(0);
	}
}
