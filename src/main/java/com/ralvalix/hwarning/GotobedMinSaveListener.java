/*
 * Validates the number typed on the Warning_Gotobed_min screen, returns it to the calling screen
 * and posts it to the server as qnMinBds. Checks run in order: network, non-empty input that is
 * not a lone dot, differs from AppState.lowGlucosePost, passes the range check, and lies below
 * AppState.highGlucosePost. The first failing check shows a toast and returns. The request is kept
 * in the activity's profileData field for GotobedMinSaveHandler to read.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

/**
 * 睡前最小预警值保存到web端的监听。
 */
final class GotobedMinSaveListener implements View.OnClickListener
{
    Warning_Gotobed_min activity;
    GotobedMinSaveListener(Warning_Gotobed_min activity){
        this.activity = activity;
    }
    public final void onClick(View view) {
        if(!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(this.activity))
        {
            Toast.makeText(this.activity, "\u8bf7\u8fde\u63a5\u7f51\u7edc\u8fdb\u884c\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cached on the activity because GotobedMinSaveHandler writes this text to the local
        // record after a "200" reply.
        this.activity.inputText = this.activity.input.getText().toString();
        if ((this.activity.inputText.equals("")) || (this.activity.inputText.equals("."))) {
            Toast.makeText(this.activity, "\u8bf7\u8f93\u5165\u6709\u6548\u6570\u636e", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example with AppState.highGlucosePost at 10: "9.5" passes, "10" fails the upper-bound
        // check since equality is rejected, and "0" fails the range check.
        float f = new DateParser().parseFloat(this.activity.inputText);
//当前睡前最小预警值是最小预警值时
        if (f == AppState.lowGlucosePost) {
            Toast.makeText(this.activity, "\u8bf7\u4fee\u6539\u7761\u524d\u6700\u5c0f\u9884\u8b66\u503c", Toast.LENGTH_SHORT).show();
            return;
        }
//输入值须在0到100之间
        if ((f == 0.0F) || (f > 100.0F)) {
            Toast.makeText(this.activity, "\u8bf7\u8f93\u51650\u5230100\u4e4b\u95f4\u7684\u6570\u5b57", Toast.LENGTH_SHORT).show();
            return;
        }
//须小于睡前最大预警值
        if (f >= AppState.highGlucosePost) {
            Toast.makeText(this.activity, "\u8bf7\u8f93\u5165\u5c0f\u4e8e\u7761\u524d\u6700\u5927\u503c\u7684\u6570\u5b57", Toast.LENGTH_SHORT).show();
            return;
        }
//关闭当前窗口
        Bundle bundle = new Bundle();
        bundle.putString("gotobed_lowestReturn",this.activity.inputText);
        // Result code 6 returns the value under gotobed_lowestReturn; the screen finishes before
        // the request is sent, so the reply is handled after it has closed.
        this.activity.setResult(6, this.activity.getIntent().putExtras(bundle));
        this.activity.finish();
//传当前睡前最小预警值到web端。
        this.activity.profileData = new ApiRequest();
        this.activity.profileData.setBaseUrl("http://" + AppState.serverHost + AppState.serverPort + "/jkezapp/saveHealthSet");
        this.activity.profileData.setToken("success");
        this.activity.profileData.addParam("userid", AppState.accessToken);
        this.activity.profileData.addParam("qnMinBds", this.activity.inputText);
        // The lac parameter carries lowerLimit and cid carries upperLimit, both as decimal
        // strings.
        this.activity.profileData.addParam("lac", new StringBuilder(String.valueOf(this.activity.lowerLimit)).toString());
        this.activity.profileData.addParam("cid", new StringBuilder(String.valueOf(this.activity.upperLimit)).toString());
        this.activity.profileData.execute();
        this.activity.profileData.handler = new GotobedMinSaveHandler(this);
    }
}
