/*
 * Applies a drug chosen in the plan editor's name popup. It closes the popup, writes the chosen
 * name into the row at position, and stores that drug's key id on the row.
 */
package com.ralvalix.userCenter;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;
import com.ralvalix.db.DrugRecord;

final class FoodNameSelectCallback implements ResultCallback {
	private PlanItemActionListener parent;
	private final int option;
	private final int position;
	private final int itemType;

	FoodNameSelectCallback(PlanItemActionListener parent, int option,
			int index, int itemType) {
		this.parent = parent;
		this.option = option;
		this.position = index;
		this.itemType = itemType;
	}

	@Override
	public final void onResult(int arg) {
		parent.planEdit.dialogB.dismissPopup();
		// arg indexes both reportList and medicineList, so the two lists must hold the same drugs
		// in the same order.
		parent.planEdit.adapter
				.updateField(option, position, (String) AppState.reportList.get(arg),
						itemType);
		((DrugEntry) parent.planEdit.items.get(position)).setId(
				((DrugRecord) AppState.medicineList.get(arg)).getKeyId());
	}

}
