/*
 * Opens User_BsPlan_TimeEdit with FLAG_ACTIVITY_SINGLE_TOP through a plain startActivity, so
 * unlike the add-plan button it expects no result.
 */
package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class EditTimeClickListener implements View.OnClickListener {
	private User_BpPlan planActivity; // 当前类的上下文

	EditTimeClickListener(User_BpPlan plan) {
		this.planActivity = plan;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(planActivity.getActivity(), User_BsPlan_TimeEdit.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		planActivity.startActivity(intent);

	}
}
