/*
 * Validates a new muscle base warning value and sends it to the server on a save click. The input
 * is parsed as a float and checked against AppState.bmiValue and the range 0 to 100. A valid value
 * is returned as result 6 under "muscle_baseReturn", and the screen closes. The value is then
 * posted to saveHealthSet as muscleVal through an ApiRequest on the activity, and
 * MuscleBaseResultHandler stores it locally when the reply arrives.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class MuscleBaseSaveListener implements View.OnClickListener
{
	Warning_Muscle_base activity;
	MuscleBaseSaveListener(Warning_Muscle_base warning_base)
	{
		this.activity = warning_base;
	}
	
	@Override
	public final void onClick(View v) 
	{
    	// Without a network nothing is read or sent.
    	if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(activity)) 
    	{
    		Toast.makeText(this.activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
    		return;
    	} 
		activity.inputText = activity.input.getText().toString();
		// A lone "." is rejected as well as empty input.
		if (activity.inputText.equals("") || activity.inputText.equals(".")) 
		{
			Toast.makeText(this.activity, "请输入有效数据", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			DateParser parser = new DateParser();
			// For example, "35.5" passes the checks below, while "0" and "100.5" fail the range
			// check.
			float muscle_base = parser.parseFloat(activity.inputText);
			// A value equal to AppState.bmiValue counts as unchanged and is not saved.
			if (muscle_base == AppState.bmiValue)
	 		{
	 			Toast.makeText(activity, "请修改肌肉含量基数预警值", Toast.LENGTH_SHORT).show();
	 			return;
	 		}
			// Only the range is checked, and no other limit is compared here; 100 itself is
			// accepted.
			if (muscle_base == 0 || muscle_base > 100)
			{
				Toast.makeText(activity, "请输入0到100之间的数字", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Bundle data = new Bundle();
				data.putString("muscle_baseReturn", activity.inputText);
				// The result is set and the screen finished before the request is built.
				activity.setResult(6, activity.getIntent().putExtras(data));
				activity.finish();
				activity.profileData=new ApiRequest();
				activity.profileData.setBaseUrl("http://" + AppState.appsHost+AppState.serverPort+ "/jkezapp/saveHealthSet");
				activity.profileData.setToken("success");
				activity.profileData.addParam("userid", AppState.accessToken);
				activity.profileData.addParam("muscleVal", activity.inputText);
				activity.profileData.addParam("lac", String.valueOf(activity.lowerLimit));
				activity.profileData.addParam("cid", String.valueOf(activity.upperLimit));
				activity.profileData.execute();
				// The handler is attached after execute and reads back through this listener's
				// activity.
				activity.profileData.handler=new MuscleBaseResultHandler(this);
			} 
		}
	}
}
