/*
 * Click handler that closes the UserName screen by finishing the activity, without saving anything
 * or setting a result.
 */
package com.ralvalix.userSetting;

import android.view.View;

final class UserNameCancelListener implements View.OnClickListener {

	private UserName activity;

	UserNameCancelListener(UserName activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
