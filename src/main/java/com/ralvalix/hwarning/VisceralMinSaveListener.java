/*
 * Validates the visceral fat minimum typed in Warning_Visceral_min and, if accepted, returns it to
 * the caller and sends it to the saveHealthSet endpoint. Checks run in order: network, non-empty
 * input, a change from AppState.tempValue, the 0 to 100 range, then being below
 * AppState.weightValue; the first failure shows a toast and stops.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class VisceralMinSaveListener implements View.OnClickListener {

	Warning_Visceral_min activity;
	
	VisceralMinSaveListener(Warning_Visceral_min activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		android.content.Context network = activity;
		if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(network)) {
			Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		}else {
			activity.minPass = activity.editText.getText().toString();
			if (activity.minPass.equals("") || activity.minPass.equals(".")) {
				Toast.makeText(activity, "请输入有效数据", Toast.LENGTH_SHORT).show();
			}else {
				DateParser converter = new DateParser();
				float value = converter.toFloat(activity.minPass);
				// AppState.tempValue is compared as this screen's current value, the same value
				// the maximum screen must exceed.
				if (value == AppState.tempValue) {
					Toast.makeText(activity, "请修改内脏脂肪最小预警值", Toast.LENGTH_SHORT).show();
				}else if (value==0 ||value>100) {
					Toast.makeText(activity, "请输入0到100之间的数字", Toast.LENGTH_SHORT).show();
				}else {
					// Example: with AppState.weightValue at 12, "12" is refused and "11.5" passes,
					// keeping the minimum strictly below the maximum.
					if (value >= AppState.weightValue) {
						Toast.makeText(activity, "请输入小于内脏脂肪最大值的数字", Toast.LENGTH_SHORT).show();
						}else {
							Bundle bundle = new Bundle();
							bundle.putString("visceral_minReturn", activity.minPass);
							// Result code 4 with "visceral_minReturn" goes back to the opener; the
							// lac and cid parameters use this activity's own fields.
							activity.setResult(4, activity.getIntent().putExtras(bundle));
							activity.finish();
							activity.request =new ApiRequest();
							activity.request.setBaseUrl("http://"+AppState.appsHost+AppState.serverPort+"/jkezapp/saveHealthSet");
							
							activity.request.setToken("success");
							activity.request.addParam("userid", AppState.accessToken);
							activity.request.addParam("vFatMin", activity.minPass);
							activity.request.addParam("lac",new StringBuilder(String.valueOf(activity.lac)).toString());
							activity.request.addParam("cid",new StringBuilder(String.valueOf(activity.cid)).toString());
							activity.request.execute();
							activity.request.handler = new VisceralMinSaveHandler(this);
						}
				}
			} 
			}
	}

}
