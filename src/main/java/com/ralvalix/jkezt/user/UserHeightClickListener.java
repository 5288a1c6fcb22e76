/*
 * Validates and submits the height field. Each check in turn shows a toast and returns: empty
 * input, a value equal to the string form of the compared profile value, a number outside 50 to
 * 255, and no network. On success it returns the value under UserHeight.extraKey with
 * UserHeight.requestCode, finishes with the exit animation, and then uploads, only printing an
 * encoding error.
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
 * 类名：UserHeightClickListener.java
 * 描述：确定，提交身高 (50-255cm)
 */
final class UserHeightClickListener implements View.OnClickListener {
	final UserHeight activity;

	UserHeightClickListener(UserHeight activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String value = activity.ed.getText().toString();
		if (NumberUtils.isEmpty(value)) {
			Toast.makeText(activity, "请输入身高", Toast.LENGTH_SHORT).show();
			return;
		} else if (value.equals("" + GlobalConfig.userProfile.getSex())) {
			Toast.makeText(activity, "请修改身高", Toast.LENGTH_SHORT).show();
			return;
		} else if (NumberUtils.parseInt(value) < 50 || NumberUtils.parseInt(value) > 255) {
			Toast.makeText(activity, "请输入有效范围内的身高", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString(UserHeight.extraKey, value);
		activity.setResult(UserHeight.requestCode, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
		try {
			UserHeight.uploadHeight(activity, value);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
