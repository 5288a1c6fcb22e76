/*
 * Click handler on the UserSex screen: when the female box is checked, it unchecks the male box so
 * only one stays checked.
 */
package com.ralvalix.userSetting;

import android.view.View;

final class SexSecondCheckListener implements View.OnClickListener {

	private UserSex userSex;

	SexSecondCheckListener(UserSex userSex) {
		this.userSex = userSex;
	}

	@Override
	public final void onClick(View view) {
		if (userSex.femaleBox.isChecked()) {
			userSex.femaleBox.setChecked(true);
			userSex.maleBox.setChecked(false);
		}
	}
}
