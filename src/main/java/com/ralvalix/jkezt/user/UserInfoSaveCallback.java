/*
 * Wraps a caller's StateCallback. On a success event it first writes the new value locally through
 * UserInfoUploader.save and then forwards the event. Failures are forwarded without touching local
 * data. The wrapped callback may be null.
 */
package com.ralvalix.jkezt.user;

import android.content.Context;

import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;
import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * 类名：UserInfoSaveCallback.java
 * 描述：服务器保存成功后把新值存到本地，再通知界面
 */
final class UserInfoSaveCallback implements StateCallback {
	final Context context;
	final USERINFOFLAG flag;
	final String value;
	final StateCallback callback;

	UserInfoSaveCallback(Context context, USERINFOFLAG flag, String value, StateCallback callback) {
		this.context = context;
		this.flag = flag;
		this.value = value;
		this.callback = callback;
	}

	@Override
	public void onStateChanged(ConnectUtils.CONNECTSTATE state) {
		// Local data is written before the caller is notified, so a listener that reads the
		// profile already sees the new value.
		UserInfoUploader.save(context, flag, value);
		if (null != callback) {
			callback.onStateChanged(state);
		}
	}

	@Override
	public void onFailure() {
		if (null != callback) {
			callback.onFailure();
		}
	}
}
