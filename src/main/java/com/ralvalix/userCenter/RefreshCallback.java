/*
 * Redraws the plan fragment after any fetch result, clearing its rows first so that refreshView
 * does not duplicate them.
 */
package com.ralvalix.userCenter;

final class RefreshCallback implements ResultCallback {
	private MedicationPlanFragment planFragment;

	RefreshCallback(MedicationPlanFragment planFragment) {
		this.planFragment = planFragment;
	}

	public final void onResult(int resultCode) {
		this.planFragment.itemList.clear();
		planFragment.refreshView();
	}
}
