/*
 * Click handler on the UserSex screen: when the male box is checked, it unchecks the female box so
 * only one stays checked.
 */
package com.ralvalix.userSetting;

import android.view.View;

final class SexFirstCheckListener implements View.OnClickListener {

	private UserSex userSex;

	SexFirstCheckListener(UserSex userSex) {
		this.userSex = userSex;
	}

	@Override
	public final void onClick(View view) {
		if (userSex.maleBox.isChecked()) {
			userSex.maleBox.setChecked(true);
			userSex.femaleBox.setChecked(false);
		}
	}
}
