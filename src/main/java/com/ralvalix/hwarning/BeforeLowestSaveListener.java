/*
 * Validates the number typed on the Warning_Before_min screen, returns it to the calling screen
 * and then sends it to the server. Checks run in order: network available, input not empty or a
 * lone dot, differs from the stored value, passes the range check, and lies below the stored upper
 * bound. The first failing check shows a toast and stops the click. The request is kept on the
 * activity so BeforeLowestSaveHandler can read its result later.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

/**
 * 餐前最小预警值保存到web端的监听
 */
final class BeforeLowestSaveListener implements View.OnClickListener
{
    Warning_Before_min activity;

    BeforeLowestSaveListener(Warning_Before_min activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(this.activity))
        {
            Toast.makeText(this.activity, "\u8bf7\u8fde\u63a5\u7f51\u7edc\u8fdb\u884c\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is cached on the activity because the handler reads it again when the server
        // reply arrives.
        this.activity.inputText = this.activity.input.getText().toString();
        if ((this.activity.inputText.equals("")) || (this.activity.inputText.equals("."))) {
            Toast.makeText(this.activity, "\u8bf7\u8f93\u5165\u6709\u6548\u6570\u636e", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: "100" passes the range check below, while "0" and "100.5" fail it; only exactly
        // zero and values above 100 are rejected there.
        float result = new DateParser().parseFloat(this.activity.inputText);
//更目前餐前最小预警值相等
        if (result == AppState.lowGlucoseAfter) {
            Toast.makeText(this.activity, "\u8bf7\u4fee\u6539\u9910\u524d\u6700\u5c0f\u9884\u8b66\u503c", Toast.LENGTH_SHORT).show();
            return;
        }
//输入值须在0到100之间
        if ((result == 0.0F) || (result > 100.0F)) {
            Toast.makeText(this.activity, "\u8bf7\u8f93\u51650\u5230100\u4e4b\u95f4\u7684\u6570\u5b57", Toast.LENGTH_SHORT).show();
            return;
        }
//须小于餐前最大预警值
        if (result >= AppState.highGlucoseAfter) {
            Toast.makeText(this.activity, "\u8bf7\u8f93\u5165\u5c0f\u4e8e\u9910\u524d\u6700\u5927\u503c\u7684\u6570\u5b57", Toast.LENGTH_SHORT).show();
            return;
        }
//关闭当前窗口
        Bundle bundle = new Bundle();
        bundle.putString("before_lowestReturn",this.activity.inputText);
        // The value goes back under before_lowestReturn with result code 2; the screen finishes
        // before the request is sent, so the reply is handled after it has closed.
        this.activity.setResult(2, this.activity.getIntent().putExtras(bundle));
        this.activity.finish();
//传当前餐前最小预警值到web端
        this.activity.http = new ApiRequest();
        this.activity.http.setBaseUrl("http://" + AppState.serverHost + AppState.serverPort + "/jkezapp/saveHealthSet");
        this.activity.http.setToken("success");
        this.activity.http.addParam("userid", AppState.accessToken);
        this.activity.http.addParam("acMinBds",this.activity.inputText);
        // lac and cid are the activity's int fields, sent as decimal strings.
        this.activity.http.addParam("lac", new StringBuilder(String.valueOf(this.activity.lac)).toString());
        this.activity.http.addParam("cid", new StringBuilder(String.valueOf(this.activity.cid)).toString());
        this.activity.http.execute();
        // The handler keeps this listener so it can reach the activity's request and input text.
        this.activity.http.handler = new BeforeLowestSaveHandler(this);
    }
}
