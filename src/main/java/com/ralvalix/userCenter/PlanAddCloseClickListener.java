/*
 * Closes the add-plan screen with finish and no save step, so rows added there are not uploaded by
 * this path.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class PlanAddCloseClickListener implements View.OnClickListener {

	private User_Medication_Plan_add plan;

	PlanAddCloseClickListener(User_Medication_Plan_add plan) {
		this.plan = plan;
	}

	@Override
	public final void onClick(View v) {
		this.plan.finish();
	}
}
