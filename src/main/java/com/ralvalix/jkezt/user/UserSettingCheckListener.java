/*
 * Keeps UserSetting.sexType in step with the radio group: 1 when the male button is checked, 0 for
 * any other checked id.
 */
package com.ralvalix.jkezt.user;

import android.widget.RadioGroup;

/**
 * 类名：UserSettingCheckListener.java
 * 描述：选择性别 (1 男, 0 女)
 */
final class UserSettingCheckListener implements RadioGroup.OnCheckedChangeListener {
	final UserSetting setting;

	UserSettingCheckListener(UserSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		setting.sexType = (checkedId == setting.sex_men.getId()) ? 1 : 0;
	}
}
