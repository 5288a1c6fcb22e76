/*
 * Closes the given UserSex activity on click, without changing any result it has already set.
 */
package com.ralvalix.userSetting;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	private UserSex activity;
	FinishClickListener(UserSex activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
