/*
 * Validates the maximum weight typed on the Warning_Maxweight screen, returns it to the caller and
 * sends it to the saveHealthSet endpoint. The checks run in order: network, input not empty and
 * not a lone ".", not equal to AppState.currentHeight, not zero, and above AppState.currentWeight,
 * with both AppState values parsed as floats. Each failure shows a toast and stops. On success the
 * screen finishes with result code 0x00 and the request runs, with MaxweightResultHandler as its
 * handler.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;
import com.common.util.text.parse.DateParser;

final class MaxweightSaveListener implements View.OnClickListener {

	Warning_Maxweight activity;

	MaxweightSaveListener(Warning_Maxweight activity) {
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
			if (this.activity.inputText.equals("")
					|| this.activity.inputText.equals(".")) {
				// A lone "." is refused together with empty text, before parseFloat sees it.
				Toast.makeText(this.activity, "请输入有效数据", Toast.LENGTH_SHORT)
						.show();
			} else {
				new DateParser();
				float returnWeight = DateParser
						.parseFloat(this.activity.inputText);
				// The float comparison is exact. For example, with AppState.currentHeight "80.0",
				// typing "80" parses to the same float and is refused as unchanged.
				if (returnWeight == DateParser.parseFloat(AppState.currentHeight)) { // 若当前输入等于限定值，
					Toast.makeText(this.activity, "请修改体重最大预警值",
							Toast.LENGTH_SHORT).show();
				} else if (returnWeight == 0) { // 若输入为0,提示输入大于0的数字
					// Only exactly 0 is refused here; no upper bound is checked.
					Toast.makeText(this.activity, "请输入大于0的数字",
							Toast.LENGTH_SHORT).show();
				} else {
					// The value must be strictly above the parsed AppState.currentWeight. For
					// example, with "50", the input 50 is refused and 50.5 passes.
					if (returnWeight <= DateParser
							.parseFloat(AppState.currentWeight)) {
						Toast.makeText(this.activity, "请输入大于体重最低值的数字",
								Toast.LENGTH_SHORT).show();
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("maxweightReturn",
								this.activity.inputText);
						// The raw text is returned and the screen finished before the request is
						// sent, so the caller gets the value whatever the server answers.
						this.activity.setResult(0x00, this.activity.getIntent()
								.putExtras(bundle));
						this.activity.finish();

						// 发送修改信息申请
						this.activity.profileData = new ApiRequest();
						// Host, port and path are concatenated with no separator added.
						this.activity.profileData.setBaseUrl("http://"
								+ AppState.appsHost + AppState.serverPort
								+ "/jkezapp/saveHealthSet");
						this.activity.profileData.setToken("success");
						this.activity.profileData.addParam("userid",
								AppState.accessToken);
						// The text goes out as maxWeight, with the activity's lowerLimit and
						// upperLimit sent as lac and cid.
						this.activity.profileData.addParam("maxWeight",
								this.activity.inputText);
						this.activity.profileData.addParam("lac",
								this.activity.lowerLimit + "");
						this.activity.profileData.addParam("cid",
								this.activity.upperLimit + "");
						this.activity.profileData.execute();
						this.activity.profileData.handler = new MaxweightResultHandler(
								this);
					}
				}
			}

		}
	}
}
