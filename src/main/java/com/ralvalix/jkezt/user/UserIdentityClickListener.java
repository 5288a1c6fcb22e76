/*
 * Checks the entered identity number, hands it back to the calling screen as an activity result,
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
 * 类名：UserIdentityClickListener.java
 * 描述：确定，提交身份证号码
 */
final class UserIdentityClickListener implements View.OnClickListener {
	final UserIdentity activity;

	UserIdentityClickListener(UserIdentity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String value = activity.ed.getText().toString();
		if (NumberUtils.isEmpty(value)) {
			Toast.makeText(activity, "请输入身份证号码", Toast.LENGTH_SHORT).show();
			return;
		} else if (value.equals(GlobalConfig.userProfile.getEcgUserId())) {
			Toast.makeText(activity, "请修改身份证号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString(UserIdentity.extraKey, value);
		// The result is set before finish(), so the caller gets the new value whatever the upload
		// later reports.
		activity.setResult(UserIdentity.requestCode, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
		try {
			// The upload starts after the screen has closed; an encoding failure is only logged.
			UserIdentity.uploadIdentity(activity, value);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
