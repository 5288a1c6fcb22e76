/*
 * Click handler for the male option; it passes sex code 1 to UserSex.selectSex.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

/**
 * 类名：UserSexMaleListener.java
 * 描述：选择男
 */
final class UserSexMaleListener implements View.OnClickListener {
	final UserSex activity;

	UserSexMaleListener(UserSex activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserSex.selectSex(activity, 1);
	}
}
