/*
 * Applies a drug chosen from the popup to one row of the add screen. The row shows the name from
 * AppState.reportList and takes its id from the entry at the same index in AppState.medicineList.
 */
package com.ralvalix.userCenter;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;
import com.ralvalix.db.DrugRecord;

final class DrugSelectCallback implements ResultCallback {

	private PlanItemActionListener listener;
	
	private final int action;
	private final int position;
	private final int column;
	
	DrugSelectCallback(PlanItemActionListener listener, int action, int position, int column) {
		this.listener = listener;
		this.action = action;
		this.position = position;
		this.column = column;
	}

	@Override
	public final void onResult(int value) {
		this.listener.plan.dialogA.dismissPopup();
		// reportList and medicineList must list the same drugs in the same order, because one
		// index is used for both.
		this.listener.plan.adapter.updateField(this.action, this.position, (String)AppState.reportList.get(value), this.column);
		((DrugEntry) this.listener.plan.items.get(this.position)).setId(((DrugRecord) AppState.medicineList.get(value)).getKeyId());
	}
}
