package com.ralvalix.healthInformation;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener {
	
	FinishClickListener3(CollectTask task) {
		this.collectTask = task;
	}
	
	private CollectTask collectTask;

	@Override
	public final void onClick(View view) {
		this.collectTask.finish();
	}
}
