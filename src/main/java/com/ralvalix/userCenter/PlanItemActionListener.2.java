package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

/**
 * Routes row actions in the medication plan editor. Only plans of type "2" react to any option.
 */
final class PlanItemActionListener implements ItemActionListener {
	final User_Medication_Plan_edit planEdit;

	PlanItemActionListener(User_Medication_Plan_edit plan_edit) {
		this.planEdit = plan_edit;
	}

	@Override
	public final void onItemAction(int option, int index, View anchor,
			int itemType) {
		String str = planEdit.tag;
		String info = "arg " + option;
		ToastUtil.init();
		// selectedIndex must be a valid scheduleList index.
		String planType = AppState.scheduleList.get(planEdit.selectedIndex)
				.getType();
		if (planType.equals("2")) {
			// Options 0, 2, 3, 5, 6 and 7 open the shared picker with a list and a matching
			// callback. Options 1 and 4 remove rows.
			switch (option) {
			case 3:
				planEdit.dialogB.show(planEdit, anchor, planEdit.routeList);
				planEdit.dialogB
						.setCallback(new ItemPickCallbackB(this, option, index,
								itemType));
				break;

			case 4:
				// Option 4 removes the row from items and rebinds the adapter. Option 1 deletes
				// through the adapter only.
				planEdit.items.remove(index);
				planEdit.adapter.setItems(planEdit.items);
				break;
			case 2:
				planEdit.dialogB.show(planEdit, anchor, planEdit.timeList);
				planEdit.dialogB
						.setCallback(new ItemPickCallbackA(this, option, index,
								itemType));
				break;
			case 5:
				planEdit.dialogB.show(planEdit, anchor, planEdit.countList);
				planEdit.dialogB
						.setCallback(new ItemPickCallbackC(this, option, index,
								itemType));
				break;
			case 6:
				planEdit.dialogB.show(planEdit, anchor, planEdit.unitList);
				planEdit.dialogB
						.setCallback(new ItemPickCallbackD(this, option, index,
								itemType));
				break;
			case 7:
				// Uses the same count list as option 5. The callback passes option 7 to
				// updateField, which selects the field.
				planEdit.dialogB.show(planEdit, anchor, planEdit.countList);
				planEdit.dialogB
						.setCallback(new ItemPickCallbackE(this, option, index,
								itemType));
				break;
			case 1:
				planEdit.adapter.deleteItem(index);
				break;
			case 0:
				// The names come from reportList, which is index-aligned with medicineList for the
				// id lookup in the callback.
				planEdit.dialogB.show(planEdit, anchor, AppState.reportList);
				planEdit.dialogB.setCallback(new FoodNameSelectCallback(this,
						option, index, itemType));
				break;
			}
		}

	}

}
