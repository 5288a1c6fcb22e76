/*
 * Validates the number typed on the Warning_Empty_min screen, hands it back to the calling screen
 * and then posts it to the server as morningMinBds. Checks run in order: network, non-empty input
 * that is not a lone dot, differs from AppState.lowGlucose, passes the range check, and lies below
 * AppState.highGlucose. The first failing check shows a toast and ends the click. The request is
 * stored in the activity's profileData field, where EmptyMinSaveHandler reads the outcome.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

/**
 * 空腹最小预警值保存到web端的监听
 */
final class EmptyMinSaveListener implements View.OnClickListener
{
    Warning_Empty_min activity;
    EmptyMinSaveListener(Warning_Empty_min activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(activity))
        {
            Toast.makeText(activity, "\u8bf7\u8fde\u63a5\u7f51\u7edc\u8fdb\u884c\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cached on the activity because EmptyMinSaveHandler saves this same text locally once the
        // server accepts it.
        activity.inputText = activity.input.getText().toString();
        if ((activity.inputText.equals("")) || (activity.inputText.equals("."))) {
            Toast.makeText(activity, "\u8bf7\u8f93\u5165\u6709\u6548\u6570\u636e", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example with AppState.highGlucose at 7: "6.5" passes every check, "7" fails the
        // upper-bound check, and "0" fails the range check.
        float f = new DateParser().parseFloat(activity.inputText);
 //当前空腹最小预警值是最小预警值时
        if (f == AppState.lowGlucose) {
            Toast.makeText(activity, "\u8bf7\u4fee\u6539\u51cc\u6668\u6700\u5c0f\u9884\u8b66\u503c", Toast.LENGTH_SHORT).show();
            return;
        }
//输入值须在0到100之间
        if ((f == 0.0F) || (f > 100.0F)) {
            Toast.makeText(activity, "\u8bf7\u8f93\u51650\u5230100\u4e4b\u95f4\u7684\u6570\u5b57", Toast.LENGTH_SHORT).show();
            return;
        }
//须小于空腹最大预警值
        if (f >= AppState.highGlucose) {
            Toast.makeText(activity, "\u8bf7\u8f93\u5165\u5c0f\u4e8e\u51cc\u6668\u6700\u5927\u503c\u7684\u6570\u5b57", Toast.LENGTH_SHORT).show();
            return;
        }
//关闭当前窗口
        Bundle bundle = new Bundle();
        bundle.putString("empty_lowestReturn",activity.inputText);
        // Result code 0 carries the value under empty_lowestReturn; finishing happens before the
        // request is sent, so the reply arrives after the screen closed.
        activity.setResult(0,activity.getIntent().putExtras(bundle));
        activity.finish();
//传当前空腹最小预警值到web端
        activity.profileData = new ApiRequest();
        activity.profileData.setBaseUrl("http://" + AppState.serverHost + AppState.serverPort + "/jkezapp/saveHealthSet");
        activity.profileData.setToken("success");
        activity.profileData.addParam("userid", AppState.accessToken);
        
        activity.profileData.addParam("morningMinBds", activity.inputText);
        // The lac parameter carries lowerLimit and cid carries upperLimit, each as a decimal
        // string.
        activity.profileData.addParam("lac", new StringBuilder(String.valueOf(activity.lowerLimit)).toString());
        activity.profileData.addParam("cid", new StringBuilder(String.valueOf(activity.upperLimit)).toString());
        activity.profileData.execute();
        activity.profileData.handler = new EmptyMinSaveHandler(this);
    }
}
