/*
 * Writes editActivity.previousValue back into AppState.bsTimeout, which ListItemSelectListener
 * overwrites on each pick, and then closes the edit screen.
 */
package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.AppState;

final class ConfirmClickListener implements View.OnClickListener {
	private User_BpPlan_Edit editActivity;

	ConfirmClickListener(User_BpPlan_Edit edit) {
		this.editActivity = edit;
	}

	@Override
	public final void onClick(View v) {

		AppState.bsTimeout = editActivity.previousValue;

		editActivity.finish();

	}
}
