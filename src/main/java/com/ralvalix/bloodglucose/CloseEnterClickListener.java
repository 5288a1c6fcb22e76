/*
 * Closes the manual-entry screen when its view is clicked.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class CloseEnterClickListener implements View.OnClickListener {
	private BtBs_Enter activity;
	
	CloseEnterClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		activity.finish();
	}
}
