/*
 * Click handler on the UserSex screen that shows the female box and hides the male box with GONE,
 * which frees its layout space.
 */
package com.ralvalix.userSetting;

import android.view.View;

final class SexSecondShowListener implements View.OnClickListener {

	private UserSex userSex;

	SexSecondShowListener(UserSex userSex) {
		this.userSex = userSex;
	}

	@Override
	public final void onClick(View v) {
		userSex.femaleBox.setVisibility(View.VISIBLE);
		userSex.maleBox.setVisibility(View.GONE);
	}
}
