/*
 * StateCallback that only reports the outcome of a profile edit with a short toast; on success the
 * connection state is ignored.
 */
package com.ralvalix.jkezt.user;

import android.content.Context;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * 类名：UserInfoUpdateCallback.java
 * 描述：资料修改结果提示
 */
public final class UserInfoUpdateCallback implements StateCallback {
	final Context context;

	public UserInfoUpdateCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onStateChanged(ConnectUtils.CONNECTSTATE state) {
		Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure() {
		Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
	}
}
