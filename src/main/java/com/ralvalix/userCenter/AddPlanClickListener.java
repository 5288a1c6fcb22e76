/*
 * Opens the plan edit screen, User_BpPlan_Edit, for a result from the plan screen's activity on
 * each tap. The result comes back to planActivity with request code 1, and
 * FLAG_ACTIVITY_SINGLE_TOP reuses an edit screen already on top.
 */
package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class AddPlanClickListener implements View.OnClickListener {
	private User_BpPlan planActivity;

	AddPlanClickListener(User_BpPlan plan) {
		this.planActivity = plan;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(planActivity.getActivity(),
				User_BpPlan_Edit.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		planActivity.startActivityForResult(intent, 1);

	}
}
