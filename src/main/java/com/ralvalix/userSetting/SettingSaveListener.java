/*
 * Save button handler for the UserSetting screen: it reads name, height and age from the inputs,
 * checks them, stores them and returns to the CloudScalenew activity. A submitting value of 1
 * blocks repeat saves until SettingSaveHandler sets it back to 0. Failed checks only show a toast
 * and save nothing. When AppState.pairingState is not 0 and the network is up, the settings are
 * also posted to the upuserinfo endpoint, and SettingSaveHandler handles the reply.
 */
package com.ralvalix.userSetting;

import com.brivelio.scale.CloudScalenew;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class SettingSaveListener implements View.OnClickListener {

	UserSetting settingActivity;

	SettingSaveListener(UserSetting settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public final void onClick(View v) {
		// While an upload is in flight (submitting is 1), the click is ignored without any
		// message.
		if (settingActivity.submitting != 1) {
			settingActivity.userName = settingActivity.nameInput.getText()
					.toString();
			settingActivity.height = settingActivity.ageInput.getText()
					.toString();
			settingActivity.age = settingActivity.heightInput.getText()
					.toString();
			// Only empty strings are rejected here; the name is not checked at all, so an empty
			// name can still be saved.
			if (!settingActivity.height.equals("")
					&& !settingActivity.age.equals("")) {
				// Example: a height of 49 or 256 shows the height toast and nothing is saved,
				// while 50 and 255 pass; age is then held to 5..120 the same way.
				if (settingActivity.validator.parseInt(settingActivity.height) < 50
						|| settingActivity.validator.parseInt(settingActivity.height) > 255) {
					Toast.makeText(settingActivity, "请输入有效范围内的身高",
							Toast.LENGTH_SHORT).show();
				} else {
					if (settingActivity.validator.parseInt(settingActivity.age) < 5
							|| settingActivity.validator.parseInt(settingActivity.age) > 120) {
						Toast.makeText(settingActivity, "请输入有效范围内的年龄",
								Toast.LENGTH_SHORT).show();
					} else {
						// With pairingState 0, no request is sent: the settings go to AppState and
						// the database at once.
						if (AppState.pairingState == 0) {
							Intent intent = new Intent(settingActivity, CloudScalenew.class);
							settingActivity.startActivity(intent);
							settingActivity.finish();
							settingActivity.saveToAppState();
							settingActivity.saveToDatabase();
						} else {
							android.content.Context checker = settingActivity;
							// Offline, the settings are kept only in AppState; the database write
							// is skipped because on the online path it only follows a "200" reply.
							if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(checker)) {
								Toast.makeText(settingActivity, "请连接网络进行操作",
										Toast.LENGTH_SHORT).show();
								settingActivity.saveToAppState();
								Intent intent = new Intent(settingActivity, CloudScalenew.class);
								settingActivity.startActivity(intent);
								settingActivity.finish();

							} else {
								settingActivity.saveToAppState();
								Intent intent = new Intent(settingActivity, CloudScalenew.class);
								settingActivity.startActivity(intent);
								settingActivity.finish();
								// Set before the request starts, so a further click that reaches
								// this listener is ignored until SettingSaveHandler clears it.
								settingActivity.submitting = 1;
								settingActivity.request = new ApiRequest();
								settingActivity.request
										.setBaseUrl("http://"
												+ AppState.appsHost
												+ AppState.serverPort
												+ "/jkezapp/upuserinfo");
								settingActivity.request.setToken("success");
								// The id parameter carries AppState.accessToken; lac and cid are
								// joined with "" so they are sent as strings.
								settingActivity.request.addParam("id",
										AppState.accessToken);
								settingActivity.request.addParam("name",
										settingActivity.userName);
								settingActivity.request.addParam("sex",
										settingActivity.sex);
								settingActivity.request.addParam("height",
										settingActivity.height);
								settingActivity.request.addParam("age",
										settingActivity.age);
								settingActivity.request.addParam("lac",
										settingActivity.lac + "");
								settingActivity.request.addParam("cid",
										settingActivity.cid + "");
								settingActivity.request.execute();
								settingActivity.request.handler = new SettingSaveHandler(
										this);
							}
						}
					}

				}
			} else {
				Toast.makeText(settingActivity, "请输入有效数据",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
