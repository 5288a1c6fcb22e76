/*
 * Validates a new minpcp warning value and sends it to the server on a save click. On success it
 * hands the value back to the caller as result 1 under "minpcpReturn" and closes the screen. It
 * then posts it to saveHealthSet through an ApiRequest kept on the activity. The activity's
 * inputText and profileData are shared with MinpcpResultHandler, which later writes the value to
 * the local database.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class MinpcpSaveListener implements View.OnClickListener
{//Minpcp保存单击事件
	Warning_Minpcp activity;
	MinpcpSaveListener(Warning_Minpcp warning_Minpcp)
	{
		this.activity = warning_Minpcp;
	}
	
	@Override
	public final void onClick(View v) 
	{
    	// Stops before reading the input when there is no network, since the save needs the
    	// server.
    	if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(activity)) 
    	{
    		Toast.makeText(this.activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
    		return;
    	} 
		activity.inputText = activity.input.getText().toString();
		
		if (activity.inputText.equals("")) 
		{
			Toast.makeText(this.activity, "请输入有效数据", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			DateParser parser = new DateParser();
			// For example, if highSysLimit is 140, then "139" passes the checks below, while "0",
			// "1001" and "140" are rejected.
			int p = parser.parseInt(activity.inputText);
			// A value equal to AppState.highDiaLimit is treated as unchanged and is not saved.
			if (p == AppState.highDiaLimit)
	 		{
	 			Toast.makeText(activity, "请修改高压最小预警值", Toast.LENGTH_SHORT).show();
	 			return;
	 		}
			// The range branches only show a toast and then reach the end of the method, so
			// nothing is sent.
			if (p == 0 || p > 1000)
			{
				Toast.makeText(activity, "请输入0到1000之间的数字", Toast.LENGTH_SHORT).show();
			}
			else
				if (p >= AppState.highSysLimit)
				{
					Toast.makeText(activity, "请输入小于高压最大值的数字", Toast.LENGTH_SHORT).show();
				}
			else
			{
				Bundle data = new Bundle();
				data.putString("minpcpReturn", activity.inputText);
				// The result and the finish come before the request, so the caller gets the new
				// value whatever the server later replies.
				activity.setResult(1, activity.getIntent().putExtras(data));
				activity.finish();
				activity.profileData=new ApiRequest();
				activity.profileData.setBaseUrl("http://" + AppState.appsHost+AppState.serverPort+ "/jkezapp/saveHealthSet");
				activity.profileData.setToken("success");
				activity.profileData.addParam("userid", AppState.accessToken);
				activity.profileData.addParam("minpcp", activity.inputText);
				activity.profileData.addParam("lac", String.valueOf(activity.lowerLimit));
				activity.profileData.addParam("cid", String.valueOf(activity.upperLimit));
				activity.profileData.execute();
				// The handler is attached after execute, and it reads inputText and profileData
				// from this listener's activity.
				activity.profileData.handler=new MinpcpResultHandler(this);
			} 
		}
	}
}
