/*
 * Reads the guardian-three number from the Warning_Guardian_three screen, returns it to the caller
 * and posts it to the saveHealthSet endpoint. Without a network it only shows a toast. An empty
 * field becomes the text "null". A value equal to AppState.versionUrl counts as unchanged and is
 * rejected. Otherwise the screen finishes with result code 0x02 and the request is executed, with
 * GuardianThreeResultHandler as its handler.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class GuardianThreeSaveListener implements View.OnClickListener {

	Warning_Guardian_three activity;

	GuardianThreeSaveListener(Warning_Guardian_three activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 无网络不执行操作
		if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(this.activity)) {
			Toast.makeText(this.activity, "请连接网络进行操作", Toast.LENGTH_SHORT)
					.show();
		} else {
			// 获取用户输入
			this.activity.inputText = this.activity.input.getText()
					.toString();
			// 什么都没有输入
			if (this.activity.inputText.equals("")) {
				// An empty field is sent and later stored as the literal text "null".
				this.activity.inputText = "null";
			}
			if (this.activity.inputText.equals(AppState.versionUrl)) {
				Toast.makeText(this.activity, "请修改监护人3号码", Toast.LENGTH_SHORT)
						.show();
			} else {

				// 若无输入，返回空字符串
				String returnWeight = this.activity.inputText == "null" ? ""
						: this.activity.inputText;
				// The == test above matches the "null" literal assigned earlier, so an empty field
				// hands back "". Typed text, even the word null, is a new string and is returned
				// as entered.
				Bundle bundle3 = new Bundle();
				bundle3.putString("guardian_threeReturn", returnWeight);
				// The result is set and the screen finished before the request is sent, so the
				// caller gets the new value whatever the server answers.
				this.activity.setResult(0x02,
						this.activity.getIntent().putExtras(bundle3));
				this.activity.finish();

				// 发送修改信息申请
				this.activity.profileData = new ApiRequest();
				// Host, port and path are joined with no separator added, so AppState.serverPort
				// is appended exactly as it is stored.
				this.activity.profileData.setBaseUrl("http://"
						+ AppState.appsHost + AppState.serverPort
						+ "/jkezapp/saveHealthSet");
				this.activity.profileData.setToken("success");
				this.activity.profileData
						.addParam("userid", AppState.accessToken);
				this.activity.profileData.addParam("friendtel",
						this.activity.inputText);
				this.activity.profileData.addParam("lac",
						this.activity.lowerLimit + "");
				this.activity.profileData.addParam("cid",
						this.activity.upperLimit + "");
				this.activity.profileData.execute();
				this.activity.profileData.handler = new GuardianThreeResultHandler(
						this);
			}

		}
	}
}
