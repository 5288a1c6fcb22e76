/*
 * Click handler for the female option; it passes sex code 0 to UserSex.selectSex.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

/**
 * 类名：UserSexFemaleListener.java
 * 描述：选择女
 */
final class UserSexFemaleListener implements View.OnClickListener {
	final UserSex activity;

	UserSexFemaleListener(UserSex activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserSex.selectSex(activity, 0);
	}
}
