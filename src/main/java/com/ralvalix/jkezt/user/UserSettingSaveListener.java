/*
 * Checks the height and age from the settings screen, sends height, sex and age in one upload,
 * writes all three values locally, then closes the screen.
 */
package com.ralvalix.jkezt.user;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 类名：UserSettingSaveListener.java
 * 描述：保存身高、性别、年龄
 */
final class UserSettingSaveListener implements View.OnClickListener {
	final UserSetting setting;

	UserSettingSaveListener(UserSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void onClick(View v) {
		String height = setting.heightEd.getText().toString();
		String age = setting.ageEd.getText().toString();
		if (NumberUtils.isEmpty(height) || NumberUtils.isEmpty(age)) {
			Toast.makeText(setting, "请输入有效数据", Toast.LENGTH_SHORT).show();
			return;
		}
		// parseInt returns 0 for non-numeric text, so input such as "abc" fails the range check
		// instead of throwing. Heights from 50 to 255 and ages from 5 to 120 pass, with both ends
		// included.
		if (NumberUtils.parseInt(height) < 50 || NumberUtils.parseInt(height) > 255) {
			Toast.makeText(setting, "请输入有效范围内的身高", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NumberUtils.parseInt(age) < 5 || NumberUtils.parseInt(age) > 120) {
			Toast.makeText(setting, "请输入有效范围内的年龄", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(setting)) {
			Toast.makeText(setting, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}
		// The three values are saved locally here, directly, rather than through
		// UserInfoSaveCallback as single-field edits are.
		UserSetting.uploadUserInfo(setting, height, "" + setting.sexType, age);
		UserInfoUploader.save(setting, USERINFOFLAG.FLAG_SEX, "" + setting.sexType);
		UserInfoUploader.save(setting, USERINFOFLAG.FLAG_HEIGHT, height);
		UserInfoUploader.save(setting, USERINFOFLAG.FLAG_AGE, age);
		UserSetting.finishSetting(setting);
	}
}
