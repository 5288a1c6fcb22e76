/*
 * Validates the muscle float value typed in Warning_Muscle_floating and, if it passes, returns it
 * to the caller and posts it to the saveHealthSet endpoint. Checks run in order: network,
 * non-empty input, a change from AppState.bodyFat, then the 0 to 100 range; the first failure
 * shows a toast and stops.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class MuscleFloatingSaveListener implements View.OnClickListener {

	Warning_Muscle_floating activity;
	
	MuscleFloatingSaveListener(Warning_Muscle_floating activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		android.content.Context network = activity;
		if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(network)) {
			Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		} else {
			activity.inputText = activity.input.getText().toString();
			// Empty text and a lone "." are rejected before any parsing is attempted.
			if (activity.inputText.equals("") || activity.inputText.equals(".")) {
				Toast.makeText(activity, "请输入有效数据", Toast.LENGTH_SHORT).show();
			}else {
				DateParser converter = new DateParser();
				float value = converter.toFloat(activity.inputText);
				if (value==AppState.bodyFat) {
					Toast.makeText(activity, "请修改肌肉含量上下浮动值", Toast.LENGTH_SHORT).show();
				}else if (value==0 ||value>100) {
					Toast.makeText(activity, "请输入0到100之间的数字", Toast.LENGTH_SHORT).show();
				}else {
					Bundle bundle = new Bundle();
					bundle.putString("muscle_floatingReturn", activity.inputText);
					// Result code 7 with the "muscle_floatingReturn" extra goes to the opener
					// before the request starts; finish() only schedules closing, so the
					// activity's fields stay usable below.
					activity.setResult(7, activity.getIntent().putExtras(bundle));
					activity.finish();
					
					activity.profileData =new ApiRequest();
					activity.profileData.setBaseUrl("http://"+AppState.appsHost+AppState.serverPort+"/jkezapp/saveHealthSet");
					
					activity.profileData.setToken("success");
					activity.profileData.addParam("userid", AppState.accessToken);
					activity.profileData.addParam("muscleGap", activity.inputText);
					activity.profileData.addParam("lac",new StringBuilder(String.valueOf(activity.lowerLimit)).toString());
					activity.profileData.addParam("cid",new StringBuilder(String.valueOf(activity.upperLimit)).toString());
					activity.profileData.execute();
					activity.profileData.handler =new MuscleFloatingSaveHandler(this);
				}
			}
		} 

	}

}
