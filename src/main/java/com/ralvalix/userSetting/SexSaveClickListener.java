/*
 * Save button of UserSex. It reads the chosen sex from whichever check mark is visible, "1" for
 * the male box and "0" for the female box. With AppState.pairingState at 0 the value is stored
 * locally at once. Otherwise it needs a network and a changed value, then posts the value to the
 * server, and SexUpdateHandler stores it locally on success.
 */
package com.ralvalix.userSetting;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class SexSaveClickListener implements View.OnClickListener{

	UserSex activity;
	SexSaveClickListener(UserSex userSex) {
		activity = userSex;
	}

	@Override
	public void onClick(View v) {
		// submitting is 1 while a server update is in flight, so further taps are ignored until
		// SexUpdateHandler resets it.
		if (activity.submitting != 1) {
			// If neither mark is visible, sex keeps its earlier value.
			if (activity.maleBox.getVisibility() == View.VISIBLE) {
				activity.sex ="1"; 
			} else if (activity.femaleBox.getVisibility() == View.VISIBLE) {
				activity.sex ="0";
			}
			if (AppState.pairingState == 0) {
				activity.saveSex();
				AppState.setDeviceModel(activity.sex);
				activity.setResult(1, activity.getIntent());
				activity.finish();
				Toast.makeText(activity, "性别修改成功", Toast.LENGTH_SHORT).show();
			} else {
				android.content.Context checker = activity;
				if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(checker)) {
					Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
				} else if (activity.sex.equals(AppState.deviceModel)) {
					Toast.makeText(activity, "请先修改性别", Toast.LENGTH_SHORT).show();
				} else {
					// AppState and the result code 1 are set, and the screen closes, before the
					// request is sent.
					AppState.setDeviceModel(activity.sex);
					activity.setResult(1, activity.getIntent());
					activity.finish();
					activity.submitting = 1;
					activity.request = new ApiRequest();
					activity.request.setBaseUrl("http://"+ AppState.appsHost + AppState.serverPort + "/jkezapp/upuserinfo");
					activity.request.setToken("success");
					activity.request.addParam("id", AppState.accessToken);
					activity.request.addParam("sex", activity.sex);
					activity.request.addParam("lac", new StringBuilder(String.valueOf(activity.lac)).toString());
					activity.request.addParam("cid", new StringBuilder(String.valueOf(activity.cid)).toString());
					activity.request.execute();
					activity.request.handler = new SexUpdateHandler(this);
				}
			}
		}
	}

}
