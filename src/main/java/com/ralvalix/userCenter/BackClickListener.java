/*
 * Finishes the activity that holds planActivity, which it reaches through getActivity(), on each
 * tap.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private User_BpPlan planActivity;

	BackClickListener(User_BpPlan plan) {
		this.planActivity = plan;
	}

	@Override
	public final void onClick(View v) {
		planActivity.getActivity().finish();
	}
}
