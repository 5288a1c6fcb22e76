/*
 * Validates the after-meal minimum typed into Warning_After_min and, if it passes, returns it to
 * the caller and sends it to the server. The checks run in order and each stops at its own toast:
 * network available, input not empty, value different from AppState.lowGlucoseFast, value in (0,
 * 100], and value below AppState.highGlucoseFast. On success the activity's http field gets a new
 * ApiRequest, and AfterMinSaveHandler reads the activity's inputText and http when the reply
 * arrives.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

/**
 * 餐后最小预警值保存按钮监听
 */
final class AfterMinSaveClick implements View.OnClickListener {
	/**
	 * Package-visible so AfterMinSaveHandler can reach the activity's inputText and http through
	 * this listener.
	 */
	Warning_After_min activity;
	
	AfterMinSaveClick(Warning_After_min warning_After_min) {
		activity = warning_After_min;
	}

	@Override
	public final void onClick(View view) {
        android.content.Context t = activity;
        if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(t)) {
            Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		}else {
            activity.inputText = activity.input.getText().toString();
            // Empty text and a lone dot are refused before parsing, so parseFloat never sees
            // either.
            if (activity.inputText.equals("") || activity.inputText.equals(".")) {
                Toast.makeText(activity, "请输入有效数据", Toast.LENGTH_SHORT).show();
			}else {
                float value = new DateParser().parseFloat(activity.inputText);
                if (value == AppState.lowGlucoseFast) {
                    Toast.makeText(activity, "请修改餐后最小预警值", Toast.LENGTH_SHORT).show();
				}else {
                    if(value==0.0f || value>100.0f){
                        Toast.makeText(activity, "请输入0到100之间的数字", Toast.LENGTH_SHORT).show();
					}else {
                        // Example: with highGlucoseFast at 10, an input of 10 is refused and 9.9
                        // passes.
                        if (value >= AppState.highGlucoseFast) {
                            Toast.makeText(activity, "请输入小于餐后最大值的数字", Toast.LENGTH_SHORT).show();
						} else {
                            // Result code 4 with the after_lowestReturn extra carries the accepted
                            // text back to the caller.
                            Bundle b = new Bundle();
                            b.putString("after_lowestReturn", activity.inputText);
                            activity.setResult(4, activity.getIntent().putExtras(b));
                            activity.finish();
                            activity.http=new ApiRequest();
                            activity.http.setBaseUrl("http://" + AppState.appsHost+ AppState.serverPort+"/jkezapp/saveHealthSet");
                            activity.http.setToken("success");
                            activity.http.addParam("userid", AppState.accessToken);
                            // The value is sent as pbgMinBds, together with the activity's lac and
                            // cid converted to strings.
                            activity.http.addParam("pbgMinBds", activity.inputText);
                            activity.http.addParam("lac", new StringBuilder(String.valueOf(activity.lac)).toString());
                            activity.http.addParam("cid", new StringBuilder(String.valueOf(activity.cid)).toString());
                            activity.http.execute();
                            activity.http.handler=new AfterMinSaveHandler(this);
						}
					}
				}
			}
		}
	}
}
