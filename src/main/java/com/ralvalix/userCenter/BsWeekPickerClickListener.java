/*
 * Opens the week picker popup on the plan edit screen, anchored to the tapped view and filled from
 * weekList; WeekSlotCallback later dismisses this same popup.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class BsWeekPickerClickListener implements View.OnClickListener {

	private User_BsPlan_Edit edit;

	BsWeekPickerClickListener(User_BsPlan_Edit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		this.edit.weekPicker.showPopup(this.edit, v, this.edit.weekList);
	}
}
