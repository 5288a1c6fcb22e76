/*
 * Click handler that makes female the chosen sex on the UserSetting screen. It swaps the two
 * buttons' background resources and text colours so the female button looks selected, and records
 * sex as "0".
 */
package com.ralvalix.userSetting;

import com.ralvalix.account.R;
import android.view.View;

final class SettingFemaleClickListener implements View.OnClickListener {

	private UserSetting settingActivity;

	SettingFemaleClickListener(UserSetting activity) {
		settingActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		settingActivity.femaleButton
				.setBackgroundResource(2130837653);
		settingActivity.maleButton
				.setBackgroundResource(2130837652);
		settingActivity.femaleButton
				.setTextColor(settingActivity.getResources().getColor(
						R.color.white));
		settingActivity.maleButton.setTextColor(settingActivity.getResources()
				.getColor(R.color.black));
		// SettingSaveListener sends this value as the "sex" request parameter; the male listener
		// writes "1".
		settingActivity.sex = "0";
	}
}
