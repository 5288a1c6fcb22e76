/*
 * Ignores the result code, empties the fragment's item list, then asks the fragment to redraw.
 */
package com.ralvalix.userCenter;

final class RefreshPlanCallback implements ResultCallback {

	private MedicationPlanFragment owner;
	
	RefreshPlanCallback(MedicationPlanFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int result) {
		this.owner.itemList.clear();
		this.owner.refreshView();
	}

}
