/*
 * Finishes a save started from SavePlanClickListener. The plan's progress bar is hidden on every
 * result, and the held items are merged into the user profile only when the result is 1.
 */
package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.AppState;

import java.util.List;

final class ConfirmSelectCallback implements ResultCallback {
	private SavePlanClickListener owner;
	private final List items;

	ConfirmSelectCallback(SavePlanClickListener owner, List list) {
		this.owner = owner;
		this.items = list;
	}

	@Override
	public final void onResult(int arg) {
		owner.plan.progressBar.setVisibility(View.GONE);
		if (arg == 1) {
			AppState.userProfile.mergeMedications(items);
		}
	}

}
