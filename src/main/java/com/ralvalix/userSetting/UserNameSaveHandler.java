/*
 * Handles the reply to the name upload sent by UserNameSaveListener. It clears the submitting flag
 * first, so a later save is not blocked. A result message of "200" keeps the new name and stores
 * it through saveLoginName and saveName. An arg1 of 0, any other result, or an exception puts
 * oldName back into AppState. Only "600", arg1 0 and exceptions show a failure toast; other
 * non-"200" codes restore the name without a message.
 */
package com.ralvalix.userSetting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class UserNameSaveHandler extends Handler {

	private UserNameSaveListener saveListener;

	UserNameSaveHandler(UserNameSaveListener saveListener) {
		this.saveListener = saveListener;
	}

	@Override
	public final void handleMessage(Message msg) {
		saveListener.userName.submitting = 0;
		if (msg.arg1 == 0) {
			// the new name was shown ahead of the save; a failed save takes it back
			AppState.setDeviceName(saveListener.userName.oldName);
			Toast.makeText(saveListener.userName, "网络连接失败,请重新修改姓名",
					Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (saveListener.userName.request.getResultMessage().equals(
						"200")) {
					Toast.makeText(saveListener.userName, "真实姓名修改成功",
							Toast.LENGTH_SHORT).show();
					saveListener.userName.saveLoginName();
					saveListener.userName.saveName();
				} else {
					AppState.setDeviceName(saveListener.userName.oldName);
					if (saveListener.userName.request.getResultMessage().equals(
							"600")) {
						Toast.makeText(saveListener.userName,
								"网络连接失败,请重新修改真实姓名", Toast.LENGTH_SHORT)
								.show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppState.setDeviceName(saveListener.userName.oldName);
				Toast.makeText(saveListener.userName,
						"网络连接失败,请重新修改真实姓名", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}
}
