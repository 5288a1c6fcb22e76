/*
 * Click handler that makes male the chosen sex on the UserSetting screen. It swaps the two
 * buttons' background resources and text colours so the male button looks selected, and records
 * sex as "1".
 */
package com.ralvalix.userSetting;

import com.ralvalix.account.R;
import android.view.View;

final class SettingMaleClickListener implements View.OnClickListener {

	private UserSetting settingActivity;

	SettingMaleClickListener(UserSetting activity) {
		settingActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		settingActivity.maleButton
				.setBackgroundResource(2130837653);
		settingActivity.femaleButton
				.setBackgroundResource(2130837652);
		settingActivity.maleButton
				.setTextColor(settingActivity.getResources().getColor(
						R.color.white));
		settingActivity.femaleButton.setTextColor(settingActivity
				.getResources().getColor(R.color.black));
		// SettingSaveListener sends this value as the "sex" request parameter; the female listener
		// writes "0".
		settingActivity.sex = "1";
	}
}
