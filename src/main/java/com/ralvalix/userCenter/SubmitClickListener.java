/*
 * Saves the blood sugar plan edit. The first submit records planType in flag; on later submits, a
 * planType that differs from the recorded one sets AppState.scheduleCount to 1 before saving.
 */
package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.AppState;

final class SubmitClickListener implements View.OnClickListener {

	private User_BsPlan_Edit edit;

	SubmitClickListener(User_BsPlan_Edit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		if (this.edit.flag == null) {
			this.edit.flag = this.edit.planType;
		} else {
			if (!this.edit.planType.equals(this.edit.flag)) {
				AppState.scheduleCount = 1;
			}
		}
		User_BsPlan_Edit.savePlan(this.edit);
	}
}
