package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

/**
 * Routes row actions from the plan editor's list by action code.
 */
final class PlanItemActionListener implements ItemActionListener {

	final User_Medication_Plan_add plan;
	
	PlanItemActionListener(User_Medication_Plan_add plan) {
		this.plan = plan;
	}
	
	@Override
	public final void onItemAction(int action, int position, View view, int column) {
		String tag = this.plan.tag;
		String msg = "arg " + action;
		ToastUtil.log();
		
		// Codes 0, 2, 3, 5, 6 and 7 open dialogA with an option list and bind a callback carrying
		// action, position and column. Codes 5 and 7 both use countList.
		switch (action) {
		case 0:
			this.plan.dialogA.show(this.plan, view, AppState.reportList);
			this.plan.dialogA.setResultCallback(new DrugSelectCallback(this, action, position, column));
			break;
		case 1:
			this.plan.adapter.toggleExpanded(position);
			break;
		case 2:
			this.plan.dialogA.show(this.plan, view, this.plan.timeList);
			this.plan.dialogA.setResultCallback(new TimeOptionCallback(this, action, position, column));
			break;
		case 3:
			this.plan.dialogA.show(this.plan, view, this.plan.routeList);
			this.plan.dialogA.setResultCallback(new RouteOptionCallback(this, action, position, column));
			break;
		case 4:
			// Removes the row and rebinds the list. position must be within items.
			this.plan.items.remove(position);
			this.plan.adapter.setItems(this.plan.items);
			break;
		case 5:
			this.plan.dialogA.show(this.plan, view, this.plan.countList);
			this.plan.dialogA.setResultCallback(new CountListCallback(this, action, position, column));
			break;
		case 6:
			this.plan.dialogA.show(this.plan, view, this.plan.unitList);
			this.plan.dialogA.setResultCallback(new UnitOptionCallback(this, action, position, column));
			break;
		case 7:
			this.plan.dialogA.show(this.plan, view, this.plan.countList);
			this.plan.dialogA.setResultCallback(new CountOptionCallback(this, action, position, column));
			break;
		default:
			break;
		}
	}
}
