/*
 * Reports the result of submitting a guardian number. Any result other than CONNECT_200, and any
 * direct failure, shows a short toast asking the user to try again. A success shows nothing.
 */
package com.ralvalix.jkezt.health.warning;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningUploadListener;
import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * 监护人号码提交的结果，失败时提示
 */
final class SetNumberCallback implements WarningUploadListener {
	final WarningSetNumber activity;

	SetNumberCallback(WarningSetNumber activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ConnectUtils.CONNECTSTATE state) {
		if (state != ConnectUtils.CONNECTSTATE.CONNECT_200) {
			onFailure();
		}
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, "号码设置失败，请重新操作", Toast.LENGTH_SHORT).show();
	}
}
