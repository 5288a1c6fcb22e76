package com.ralvalix.userCenter;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	private User_Medication_Details activity;

	FinishClickListener2(User_Medication_Details activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
