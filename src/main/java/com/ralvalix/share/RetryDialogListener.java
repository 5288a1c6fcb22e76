/*
 * Retry button of the auth activity: when the a(...) call on the activity returns true, the auth
 * URL is reloaded in the web view; otherwise message 100 makes DialogHandler show dialog 4.
 */
package com.ralvalix.share;

import android.content.DialogInterface;
import android.os.Message;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    private TencentWebAuthActivity activity;

    RetryDialogListener(TencentWebAuthActivity tencentWebAuthActivity) {
        this.activity = tencentWebAuthActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        if (com.tencent.weibo.sdk.android.a.b.i.a(this.activity)) {
            this.activity.webView.loadUrl(this.activity.authUrl);
            return;
        }
        Message obtain = Message.obtain();
        obtain.what = 100;
        this.activity.handler.sendMessage(obtain);
    }
}
