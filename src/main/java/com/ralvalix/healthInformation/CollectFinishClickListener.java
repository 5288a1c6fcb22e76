/*
 * Calls finish on the CollectTask given at construction whenever a view it listens to is clicked.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class CollectFinishClickListener implements View.OnClickListener {
	
	CollectFinishClickListener(CollectTask task) {
		this.collectTask = task;
	}
	
	private CollectTask collectTask;

	@Override
	public final void onClick(View view) {
		this.collectTask.finish();
	}
}
