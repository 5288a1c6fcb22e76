/*
 * Checks the body-water maximum typed into Warning_Bodywater_max and, if it passes, hands it back
 * to the calling screen and posts it to the saveHealthSet endpoint. The request is stored on the
 * activity as profileData. A BodywaterMaxResultHandler is attached to it so the server's reply can
 * update the local warning record. Each rejected input ends with a toast and sends nothing.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class BodywaterMaxSaveListener implements OnClickListener {
	Warning_Bodywater_max	 activity;

	BodywaterMaxSaveListener(Warning_Bodywater_max activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		} else {
			// inputText is kept on the activity because BodywaterMaxResultHandler later reads it
			// to store the value locally.
			activity.inputText = activity.input.getText().toString();
			// An empty field or a lone "." is rejected before any parsing.
			if (!activity.inputText.equals("") && !activity.inputText.equals(".")) {
				float temp = DateParser.parseFloat(activity.inputText);
				// A value equal to AppState.glucoseValue is refused as unchanged.
				if (temp == AppState.glucoseValue) {
					Toast.makeText(activity, "请修改人体水分最大预警值", Toast.LENGTH_SHORT).show();
				} else {
					// Accepted range is any nonzero value not above 100; for example 100 passes
					// while 0 and 100.5 are refused.
					if (temp == 0 || temp > 100) {
						Toast.makeText(activity, "请输入0到100之间的数字", Toast.LENGTH_SHORT).show();
					} else {
						// The maximum must be strictly above AppState.pulseValue; with that at 50,
						// 50.5 is accepted and 50 refused.
						if (temp > AppState.pulseValue) {
							Bundle data = new Bundle();
							data.putString("bodywater_maxReturn", activity.inputText);
							// Result code 3 and the bodywater_maxReturn extra carry the raw text
							// back to the caller.
							activity.setResult(3, activity.getIntent().putExtras(data));
							activity.finish();

							activity.profileData = new ApiRequest();
							activity.profileData.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort
									+ "/jkezapp/saveHealthSet");
							activity.profileData.setToken("success");
							activity.profileData.addParam("userid", AppState.accessToken);
							activity.profileData.addParam("moiMax", activity.inputText);
							activity.profileData.addParam("lac", activity.lowerLimit + "");
							activity.profileData.addParam("cid", activity.upperLimit + "");
							activity.profileData.execute();
							activity.profileData.handler = new BodywaterMaxResultHandler(this);
						} else {
							Toast.makeText(activity, "请输入大于人体水分最小值的数字", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} else {
				Toast.makeText(activity, "请输入有效数据", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
