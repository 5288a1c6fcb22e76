/*
 * Binds one blood type string to a button, and on a click passes it with the activity to
 * UserBlood.selectBlood.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

/**
 * 类名：UserBloodClickListener.java
 * 描述：选择一种血型
 */
final class UserBloodClickListener implements View.OnClickListener {
	final UserBlood activity;
	final String blood;

	UserBloodClickListener(UserBlood activity, String blood) {
		this.activity = activity;
		this.blood = blood;
	}

	@Override
	public final void onClick(View v) {
		UserBlood.selectBlood(activity, blood);
	}
}
