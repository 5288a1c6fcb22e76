/*
 * Click handler on the UserSex screen that shows the male box and hides the female box with GONE,
 * which frees its layout space.
 */
package com.ralvalix.userSetting;

import android.view.View;

final class SexFirstShowListener implements View.OnClickListener {

	private UserSex userSex;

	SexFirstShowListener(UserSex userSex) {
		this.userSex = userSex;
	}

	@Override
	public final void onClick(View v) {
		userSex.maleBox.setVisibility(View.VISIBLE);
		userSex.femaleBox.setVisibility(View.GONE);
	}
}
