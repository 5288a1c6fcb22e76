/*
 * Validates the visceral fat maximum typed in Warning_Visceral_max and, if accepted, returns it to
 * the caller and sends it to the saveHealthSet endpoint. Checks run in order: network, non-empty
 * input, a change from AppState.weightValue, the 0 to 100 range, then being above
 * AppState.tempValue; the first failure shows a toast and stops.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class VisceralMaxSaveListener implements View.OnClickListener {

	Warning_Visceral_max activity;
	
	VisceralMaxSaveListener(Warning_Visceral_max activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		android.content.Context network = activity;
		if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(network)) {
			Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		} else {
			activity.inputText = activity.input.getText().toString();
			if (activity.inputText.equals("") || activity.inputText.equals(".")) {
				Toast.makeText(activity, "请输入有效数据", Toast.LENGTH_SHORT).show();
			}else {
				DateParser converter = new DateParser();
				float value = converter.toFloat(activity.inputText);
				if (value == AppState.weightValue) {
					Toast.makeText(activity, "请修改内脏脂肪最大预警值", Toast.LENGTH_SHORT).show();
				}else if (value==0 ||value>100) {
					Toast.makeText(activity, "请输入0到100之间的数字", Toast.LENGTH_SHORT).show();
				}else {
					// Example: with AppState.tempValue at 5, an input of "5" is refused and "6"
					// passes, keeping the maximum strictly above the minimum.
					if (value <= AppState.tempValue) {
						Toast.makeText(activity, "请输入大于内脏脂肪最小值的数字", Toast.LENGTH_SHORT).show();	
					}else {
						Bundle bundle = new Bundle();
						bundle.putString("visceral_maxReturn", activity.inputText);
						// Result code 5 carries the value back before the request is built;
						// finish() only schedules closing, so the activity's fields remain usable.
						activity.setResult(5, activity.getIntent().putExtras(bundle));
						activity.finish();
						
						activity.profileData = new ApiRequest();
						activity.profileData.setBaseUrl("http://"+AppState.appsHost+AppState.serverPort+"/jkezapp/saveHealthSet");
						
						activity.profileData.setToken("success");
						activity.profileData.addParam("userid", AppState.accessToken);
						activity.profileData.addParam("vFatMax", activity.inputText);
						activity.profileData.addParam("lac",new StringBuilder(String.valueOf(activity.lowerLimit)).toString());
						activity.profileData.addParam("cid",new StringBuilder(String.valueOf(activity.upperLimit)).toString());
						activity.profileData.execute();
						activity.profileData.handler = new VisceralMaxSaveHandler(this);
					}
				}
			}
		}
	}

}
