/*
 * Opens the manual-entry screen for a result with request code 0, which BtBs_Enter answers with
 * btbp_enterReturn. created is cleared first.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import android.view.View;

final class OpenEnterClickListener implements View.OnClickListener {
	private CloudBtbs activity;
	OpenEnterClickListener(CloudBtbs cloudBtbs) {
		this.activity = cloudBtbs;
	}
	
	public final void onClick(View view) {
		activity.created = false;
		Intent intent = new Intent(activity, BtBs_Enter.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivityForResult(intent, 0);
	}
}
