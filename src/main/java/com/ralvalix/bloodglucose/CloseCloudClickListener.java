/*
 * Closes the cloud screen when its view is clicked.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class CloseCloudClickListener implements View.OnClickListener {
	
	private CloudBtbs activity;

	CloseCloudClickListener(CloudBtbs activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
