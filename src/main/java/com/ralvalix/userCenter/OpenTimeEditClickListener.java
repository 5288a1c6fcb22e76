package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class OpenTimeEditClickListener implements View.OnClickListener {

	private MedicationPlanFragment owner;

	OpenTimeEditClickListener(MedicationPlanFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// 按类名打开：User_BsPlan_TimeEdit 随血压/血糖方案一起进入构建（合并时改回 User_BsPlan_TimeEdit.class）
		Intent intent = new Intent().setClassName(this.owner.getActivity(), "com.ralvalix.userCenter.User_BsPlan_TimeEdit");
		// 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so an editor already on top is reused.
		intent.setFlags(536870912);
		this.owner.startActivity(intent);
	}
}
