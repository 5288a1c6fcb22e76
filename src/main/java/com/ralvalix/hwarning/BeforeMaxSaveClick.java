/*
 * Validates the before-meal maximum typed into Warning_Before_max and, if it passes, returns it to
 * the caller and sends it to the server. The checks run in order and each stops at its own toast:
 * network available, input not empty, value different from AppState.highGlucoseAfter, value in (0,
 * 100], and value above AppState.lowGlucoseAfter. On success the activity's http field gets a new
 * ApiRequest, and BeforeMaxSaveHandler reads the activity's inputText and http when the reply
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
 * 餐前最大预警值保存按钮监听
 */
final class BeforeMaxSaveClick implements View.OnClickListener {
	/**
	 * Package-visible so BeforeMaxSaveHandler can reach the activity's fields through this
	 * listener.
	 */
	Warning_Before_max activity;
	
	BeforeMaxSaveClick(Warning_Before_max warning_Before_max) {
		activity = warning_Before_max;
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
                if (value == AppState.highGlucoseAfter) {
                    Toast.makeText(activity, "请修改餐前最大预警值", Toast.LENGTH_SHORT).show();
				}else {
                    if(value==0.0f || value>100.0f){
                        Toast.makeText(activity, "请输入0到100之间的数字", Toast.LENGTH_SHORT).show();
					}else {
                        // Example: with lowGlucoseAfter at 4, an input of 4 is refused and 4.1
                        // passes.
                        if (value <= AppState.lowGlucoseAfter) {
                            Toast.makeText(activity, "请输入大于餐前最小值的数字", Toast.LENGTH_SHORT).show();
						} else {
                            // Result code 3 with the before_highestReturn extra carries the
                            // accepted text back to the caller.
                            Bundle b = new Bundle();
                            b.putString("before_highestReturn", activity.inputText);
                            activity.setResult(3, activity.getIntent().putExtras(b));
                            activity.finish();
                            activity.http=new ApiRequest();
                            activity.http.setBaseUrl("http://" + AppState.appsHost+ AppState.serverPort+"/jkezapp/saveHealthSet");
                            activity.http.setToken("success");
                            activity.http.addParam("userid", AppState.accessToken);
                            // The value is sent as acMaxBds, together with the activity's lac and
                            // cid converted to strings.
                            activity.http.addParam("acMaxBds", activity.inputText);
                            activity.http.addParam("lac", new StringBuilder(String.valueOf(activity.lac)).toString());
                            activity.http.addParam("cid", new StringBuilder(String.valueOf(activity.cid)).toString());
                            activity.http.execute();
                            activity.http.handler=new BeforeMaxSaveHandler(this);
						}
					}
				}
			}
		}
	}
}
