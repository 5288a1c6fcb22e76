/*
 * Opens the usage guide without waiting for a result; created is set to true first.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import android.view.View;

final class OpenUseGuideClickListener implements View.OnClickListener {
	private CloudBtbs activity;
	OpenUseGuideClickListener(CloudBtbs cloudBtbs) {
		this.activity = cloudBtbs;
	}
	
	public final void onClick(View view) {
		activity.created = true;
		Intent intent = new Intent(activity, BtBs_Use_Guide.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}
}
