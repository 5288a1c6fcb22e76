package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.AppState;

final class BsPlanEditCancelClickListener implements View.OnClickListener {

	private User_BsPlan_Edit edit;

	BsPlanEditCancelClickListener(User_BsPlan_Edit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		// Puts bloodSugarInterval and planText back before closing, undoing any selection made
		// here.
		AppState.bloodSugarInterval = this.edit.savedMode;
		AppState.planText = this.edit.savedName;
		this.edit.finish();
	}
}
