/*
 * Checks the entered home phone number, hands it back to the calling screen as an activity result,
 * closes this screen, and then starts the upload. Empty input, a value equal to the stored one, or
 * no network each stop the flow with a toast and leave the screen open.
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
 * 类名：UserTelClickListener.java
 * 描述：确定，提交家庭电话
 */
final class UserTelClickListener implements View.OnClickListener {
	final UserTel activity;

	UserTelClickListener(UserTel activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String value = activity.ed.getText().toString();
		if (NumberUtils.isEmpty(value)) {
			Toast.makeText(activity, "请输入家庭电话", Toast.LENGTH_SHORT).show();
			return;
		} else if (value.equals(GlobalConfig.userProfile.getEmail())) {
			Toast.makeText(activity, "请修改家庭电话", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString(UserTel.extraKey, value);
		// The result is set before finish(), so the caller gets the new value whatever the upload
		// later reports.
		activity.setResult(UserTel.requestCode, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
		try {
			// The upload starts after the screen has closed; an encoding failure is only logged.
			UserTel.uploadTel(activity, value);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
