/*
 * Routes row actions from the medication plan adapters to pickers and list edits. One listener
 * serves either the add screen or the edit screen, chosen by constructor, and the other field
 * stays null. For a picker action it shows that screen's popup beside the row, filled from one
 * list, and registers a callback. The callback carries the action, row and column, so the chosen
 * value lands in the right cell. Actions 1 and 4 change the list directly: 1 toggles whether a row
 * is expanded, and 4 removes the row.
 */
package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class PlanItemActionListener implements ItemActionListener {

	/**
	 * Only the add-screen constructor sets this field. The add-screen callbacks, such as
	 * CountListCallback, read it, so they must come from a listener built that way.
	 */
	final User_Medication_Plan_add plan;
	final User_Medication_Plan_edit planEdit;
	
	PlanItemActionListener(User_Medication_Plan_add plan) {
		this.plan = plan;
		this.planEdit = null;
	}

	PlanItemActionListener(User_Medication_Plan_edit plan_edit) {
		this.plan = null;
		this.planEdit = plan_edit;
	}
	
	@Override
	public final void onItemAction(int action, int position, View view, int column) {
		// An edit-screen listener never reaches the add-screen switch below, where plan would be
		// null.
		if (planEdit != null) {
			onEditAction(action, position, view, column);
			return;
		}
		String tag = this.plan.tag;
		String msg = "arg " + action;
		ToastUtil.log();
		
		switch (action) {
		case 0:
			this.plan.dialogA.showPopup(this.plan, view, AppState.reportList);
			this.plan.dialogA.setItemClickListener(new DrugSelectCallback(this, action, position, column));
			break;
		case 1:
			this.plan.adapter.toggleExpanded(position);
			break;
		case 2:
			this.plan.dialogA.showPopup(this.plan, view, this.plan.timeList);
			this.plan.dialogA.setItemClickListener(new TimeOptionCallback(this, action, position, column));
			break;
		case 3:
			this.plan.dialogA.showPopup(this.plan, view, this.plan.routeList);
			this.plan.dialogA.setItemClickListener(new RouteOptionCallback(this, action, position, column));
			break;
		case 4:
			// Removing a row shifts later rows down by one, so the adapter is given the list again
			// to match.
			this.plan.items.remove(position);
			this.plan.adapter.setItems(this.plan.items);
			break;
		case 5:
			// Actions 5 and 7 both show countList but register different callbacks.
			this.plan.dialogA.showPopup(this.plan, view, this.plan.countList);
			this.plan.dialogA.setItemClickListener(new CountListCallback(this, action, position, column));
			break;
		case 6:
			this.plan.dialogA.showPopup(this.plan, view, this.plan.unitList);
			this.plan.dialogA.setItemClickListener(new UnitOptionCallback(this, action, position, column));
			break;
		case 7:
			this.plan.dialogA.showPopup(this.plan, view, this.plan.countList);
			this.plan.dialogA.setItemClickListener(new CountOptionCallback(this, action, position, column));
			break;
		default:
			break;
		}
	}

	// 修改计划界面的行操作
	private void onEditAction(int option, int index, View anchor,
			int itemType) {
		String str = planEdit.tag;
		String info = "arg " + option;
		ToastUtil.init();
		// Edit actions run only when the schedule entry at selectedIndex has type "2"; for any
		// other type the call does nothing.
		String planType = ((DrugItem) AppState.scheduleList.get(planEdit.selectedIndex))
				.getType();
		if (planType.equals("2")) {
			// Options 0, 2, 3, 5, 6 and 7 open the shared picker with a list and a matching
			// callback. Option 1 expands a row, option 4 removes it.
			switch (option) {
			case 3:
				planEdit.dialogB.showPopup(planEdit, anchor, planEdit.routeList);
				planEdit.dialogB
						.setItemClickListener(new ItemPickCallbackB(this, option, index,
								itemType));
				break;

			case 4:
				// Option 4 removes the row from items and rebinds the adapter.
				planEdit.items.remove(index);
				planEdit.adapter.setItems(planEdit.items);
				break;
			case 2:
				planEdit.dialogB.showPopup(planEdit, anchor, planEdit.timeList);
				planEdit.dialogB
						.setItemClickListener(new ItemPickCallbackA(this, option, index,
								itemType));
				break;
			case 5:
				planEdit.dialogB.showPopup(planEdit, anchor, planEdit.countList);
				planEdit.dialogB
						.setItemClickListener(new ItemPickCallbackC(this, option, index,
								itemType));
				break;
			case 6:
				planEdit.dialogB.showPopup(planEdit, anchor, planEdit.unitList);
				planEdit.dialogB
						.setItemClickListener(new ItemPickCallbackD(this, option, index,
								itemType));
				break;
			case 7:
				planEdit.dialogB.showPopup(planEdit, anchor, planEdit.countList);
				planEdit.dialogB
						.setItemClickListener(new ItemPickCallbackE(this, option, index,
								itemType));
				break;
			case 1:
				planEdit.adapter.toggleExpanded(index);
				break;
			case 0:
				planEdit.dialogB.showPopup(planEdit, anchor, AppState.reportList);
				planEdit.dialogB.setItemClickListener(new FoodNameSelectCallback(this,
						option, index, itemType));
				break;
			}
		}

	}
}
