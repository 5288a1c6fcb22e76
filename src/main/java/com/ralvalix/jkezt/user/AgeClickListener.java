/*
 * Validates the age typed on UserAge and, when the device is online, returns it as the activity
 * result under UserAge.KEY_AGE. It then finishes the screen, runs ActivityUtils.afterFinish and
 * passes the same string to UserAge.access$1600.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.UnsupportedEncodingException;

/**
 * 类名：AgeClickListener.java
 */
final class AgeClickListener implements View.OnClickListener {
	final UserAge ageActivity;

	AgeClickListener(UserAge activity) {
		ageActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		String ageStr = ageActivity.ageEdit.getText().toString();
		String userAge = "";
		// Checks run in order: empty input, unchanged value, then range. Each failure shows a
		// toast and leaves the activity open. The stored age is compared as text, so a profile age
		// of 30 blocks only the exact input "30".
		if (NumberUtils.isEmpty(ageStr)) {
			Toast.makeText(ageActivity, "请输入有效年龄", Toast.LENGTH_SHORT).show();
			return;
		} else if ((GlobalConfig.userProfile.getAge() + "").equals(ageStr)) {
			Toast.makeText(ageActivity, "请修改年龄", Toast.LENGTH_SHORT).show();
			return;
		} else {
			int age = NumberUtils.toInt(ageStr);
			// Bounds are inclusive: 5 and 120 pass, 4 and 121 are rejected.
			if (age < 5 || age > 120) {
				Toast.makeText(ageActivity, "请输入有效范围内的年", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		userAge = ageStr;
		if (NetworkUtils.isNetworkAvailable(ageActivity)) {
			Bundle bundle = new Bundle();
			bundle.putString(UserAge.KEY_AGE, ageStr);
			ageActivity.setResult(UserAge.RESULT_AGE, ageActivity.getIntent().putExtras(bundle));
			ageActivity.finish();
			ActivityUtils.afterFinish(ageActivity);
			try {
				UserAge.access$1600(ageActivity, userAge);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			// Offline, the validated input stays on screen and no result is set.
			Toast.makeText(ageActivity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		}
	}

}
