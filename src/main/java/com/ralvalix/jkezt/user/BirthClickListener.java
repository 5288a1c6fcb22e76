/*
 * Reads the date typed on UserBirth and rejects empty input or text equal to the profile's
 * getBloodType() value. When online, it returns the date as the activity result under
 * UserBirth.KEY_BIRTH, finishes the screen and passes it to UserBirth.uploadBirth.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.UnsupportedEncodingException;

/**
 * 类名：BirthClickListener.java
 */
final class BirthClickListener implements View.OnClickListener {
	final UserBirth birthActivity;

	BirthClickListener(UserBirth activity) {
		birthActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		boolean flag = false;
		// 生日不能为空
		String birthStr = birthActivity.birthEdit.getText().toString();
		String userBirth = "";
		// Empty input is rejected first. The second check blocks only text equal to a non-null
		// profile value, so an unset value blocks nothing.
		if (NumberUtils.isEmpty(birthStr)) {
			Toast.makeText(birthActivity, "请输入有效出生日期", Toast.LENGTH_SHORT).show();
			return;
		}else if(GlobalConfig.userProfile.getBloodType()!=null && GlobalConfig.userProfile.getBloodType().equals(birthStr)){
			Toast.makeText(birthActivity, "请修改出生日期", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// flag is true on every path that reaches the network check, since both failures
			// return first.
			flag = true;
		}
		userBirth = birthStr;
		if (flag) {
			// 检查网络连接
			if (NetworkUtils.isNetworkAvailable(birthActivity)) {
				Bundle bundle = new Bundle();
				bundle.putString(UserBirth.KEY_BIRTH, birthStr);
				// The result is set before finish so the caller gets the new birthday. uploadBirth
				// runs after the activity is finishing.
				birthActivity.setResult(UserBirth.RESULT_BIRTH, birthActivity.getIntent().putExtras(bundle));
				birthActivity.finish();
				try {
					UserBirth.uploadBirth(birthActivity, userBirth);
				} catch (UnsupportedEncodingException e) {
					// A failing upload is only logged and the activity is not reopened.
					e.printStackTrace();
				}
			} else {
				// Offline, the input stays in place and the activity stays open, so the user can
				// retry.
				Toast.makeText(birthActivity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
