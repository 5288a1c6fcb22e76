/*
 * Save button handler for the UserName screen. When AppState.pairingState is 0, it saves the new
 * name locally, returns to the caller and shows success. Otherwise it needs a network connection
 * and a name that differs from oldName. It then shows the new name in AppState, closes the screen
 * and posts the name to the upuserinfo endpoint, and UserNameSaveHandler restores oldName if the
 * save fails.
 */
package com.ralvalix.userSetting;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class UserNameSaveListener implements View.OnClickListener {

	UserName userName;

	UserNameSaveListener(UserName userName) {
		this.userName = userName;
	}

	@Override
	public final void onClick(View v) {
		if (userName.submitting != 1) {
			userName.newName = userName.nameInput.getText().toString();
			if (AppState.pairingState == 0) {
				userName.saveLoginName();
				AppState.setDeviceName(userName.newName);
				userName.setResult(0, userName.getIntent());
				userName.finish();
				Toast.makeText(userName, "真实姓名修改成功", Toast.LENGTH_SHORT).show();
			} else {
				android.content.Context checker = userName;
				if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(checker)) {
					Toast.makeText(userName, "请连接网络进行操作", Toast.LENGTH_SHORT)
							.show();
				} else {

					// An unchanged name sends nothing, so no request is made just to repeat the
					// current value.
					if (userName.newName.equals(userName.oldName)) {
						Toast.makeText(userName, "请修改姓名", Toast.LENGTH_SHORT)
								.show();
					} else {
						AppState.setDeviceName(userName.newName);
						userName.setResult(0, userName.getIntent());
						userName.finish();
						// Set to 1 so that repeat clicks are ignored until UserNameSaveHandler
						// sets it back to 0.
						userName.submitting = 1;
						userName.request = new ApiRequest();
						userName.request.setBaseUrl("http://"
								+ AppState.appsHost + AppState.serverPort
								+ "/jkezapp/upuserinfo");
						userName.request.setToken("success");
						userName.request.addParam("id", AppState.accessToken);
						userName.request.addParam("name", userName.newName);
						userName.request.addParam("lac", userName.lac + "");
						userName.request.addParam("cid", userName.cid + "");
						userName.request.execute();
						userName.request.handler = new UserNameSaveHandler(this);

					}
				}
			}

		}
	}
}
