/*
 * Opens weekPicker anchored to the tapped view and listing planNames; ListItemSelectListener later
 * reads the pick back from planNames by position.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class ListPickerClickListener implements View.OnClickListener {
	private User_BpPlan_Edit editActivity; // 当前类的上下文

	ListPickerClickListener(User_BpPlan_Edit edit) {
		this.editActivity = edit;
	}

	@Override
	public final void onClick(View v) {
		editActivity.weekPicker.showPopup(editActivity, v,
				editActivity.planNames);
	}
}
