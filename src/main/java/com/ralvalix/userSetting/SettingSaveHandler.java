/*
 * Receives the result of the user-info upload started by SettingSaveListener and reports it with a
 * toast. It first clears the activity's submitting flag so another save can be sent, then treats
 * arg1 of 0 as a network failure. Otherwise the request's result message decides: "200" shows
 * success and writes the settings to the database, while "600" or any exception shows the failure
 * toast.
 */
package com.ralvalix.userSetting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SettingSaveHandler extends Handler {

	private SettingSaveListener saveListener;

	SettingSaveHandler(SettingSaveListener saveListener) {
		this.saveListener = saveListener;
	}

	@Override
	public final void handleMessage(Message msg) {
		saveListener.settingActivity.submitting = 0;
		if (msg.arg1 == 0) {
			Toast.makeText(saveListener.settingActivity, "网络连接失败,请在用户中心修改用户个人信息",
					Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (saveListener.settingActivity.request.getResultMessage()
						.equals("200")) {
					Toast.makeText(saveListener.settingActivity, "用户设置成功",
							Toast.LENGTH_SHORT).show();
					saveListener.settingActivity.saveToDatabase();
				} else {
					if (saveListener.settingActivity.request
							.getResultMessage().equals("600")) {
						Toast.makeText(saveListener.settingActivity,
								"网络连接失败,请在用户中心修改用户个人信息", Toast.LENGTH_SHORT)
								.show();
					}
				}
			} catch (Exception e) {
				Toast.makeText(saveListener.settingActivity,
						"网络连接失败,请在用户中心修改用户个人信息", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
