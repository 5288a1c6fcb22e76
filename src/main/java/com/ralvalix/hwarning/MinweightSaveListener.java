/*
 * Validates a new minimum weight warning value and sends it to the server on a save click. The
 * value is parsed as a float and compared with AppState.currentWeight and AppState.currentHeight.
 * A valid value is returned as result 1 under "minweightReturn", and the screen closes. The value
 * is then posted to saveHealthSet through an ApiRequest on the activity. MinweightResultHandler
 * later reads the activity's inputText and profileData and stores the value locally.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class MinweightSaveListener implements View.OnClickListener
{//Minweight保存单击事件
	Warning_Minweight activity;
	MinweightSaveListener(Warning_Minweight warning_Minweight)
	{
		this.activity = warning_Minweight;
	}
	
	@Override
	public final void onClick(View v) 
	{
    	// The network check comes first, since the save needs the server.
    	if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(activity)) 
    	{
    		Toast.makeText(this.activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
    		return;
    	} 
		activity.inputText = activity.input.getText().toString();
		
		// A lone "." is rejected along with empty input, because it holds no digits to parse.
		if (activity.inputText.equals("") || activity.inputText.equals(".")) 
		{
			Toast.makeText(this.activity, "请输入有效数据", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			DateParser parser = new DateParser();
			// For example, with currentHeight "80", an input of "55.5" passes the checks below,
			// while "0" and "80" are rejected.
			float minweight = parser.parseFloat(activity.inputText);
			float currentWeight = parser.parseFloat(AppState.currentWeight);
			// A value equal to the parsed AppState.currentWeight counts as unchanged.
			if (minweight == currentWeight)
	 		{
	 			Toast.makeText(activity, "请修改体重最小预警值", Toast.LENGTH_SHORT).show();
	 			return;
	 		}
			// Only zero is rejected here, and this check sets no upper bound of its own.
			if (minweight == 0)
			{
				Toast.makeText(activity, "请输入大于0的数字", Toast.LENGTH_SHORT).show();
			}
			else
			if (minweight >= parser.parseFloat(AppState.currentHeight))
			{
				Toast.makeText(activity, "请输入小于体重最高值的数字", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Bundle data = new Bundle();
				data.putString("minweightReturn", activity.inputText);
				// Result and finish come before the request, so the caller updates whatever the
				// server replies.
				activity.setResult(1, activity.getIntent().putExtras(data));
				activity.finish();
				activity.profileData=new ApiRequest();
				activity.profileData.setBaseUrl("http://" + AppState.appsHost+AppState.serverPort+ "/jkezapp/saveHealthSet");
				activity.profileData.setToken("success");
				activity.profileData.addParam("userid", AppState.accessToken);
				activity.profileData.addParam("minWeight", activity.inputText);
				activity.profileData.addParam("lac", String.valueOf(activity.lowerLimit));
				activity.profileData.addParam("cid", String.valueOf(activity.upperLimit));
				activity.profileData.execute();
				// The handler is assigned after execute, and it reaches the activity through this
				// listener.
				activity.profileData.handler=new MinweightResultHandler(this);
			} 
		}
	}
}
