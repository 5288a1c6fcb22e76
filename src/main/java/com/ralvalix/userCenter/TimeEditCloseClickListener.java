/*
 * Closes the reminder time editor on click by finishing the activity it was given.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class TimeEditCloseClickListener implements View.OnClickListener {
	private User_BsPlan_TimeEdit activity;

	TimeEditCloseClickListener(User_BsPlan_TimeEdit activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
