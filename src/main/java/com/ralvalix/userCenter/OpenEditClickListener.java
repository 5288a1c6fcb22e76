/*
 * Opens User_BsPlan_Edit when clicked, launching it through the plan with request code 0.
 */
package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

/**
 * 打开编辑页面
 */
final class OpenEditClickListener implements View.OnClickListener {
	private User_BsPlan plan;

	OpenEditClickListener(User_BsPlan bsPlan) {
		this.plan = bsPlan;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(plan.getActivity(), User_BsPlan_Edit.class);
		// Reuses an editor that is already on top of the task instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.plan.startActivityForResult(intent, 0);
	}
}
