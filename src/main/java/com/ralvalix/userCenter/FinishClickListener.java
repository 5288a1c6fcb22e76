/*
 * Closes the activity returned by the plan's getActivity() whenever the attached view is clicked.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	private User_BsPlan plan;

	FinishClickListener(User_BsPlan bsPlan) {
		this.plan = bsPlan;
	}

	@Override
	public final void onClick(View v) {
		// 结束
		plan.getActivity().finish();
	}
}
