/*
 * Turns message code 100, sent by RetryDialogListener, into showing dialog 4 on the auth activity
 * on this handler's thread; any other code is ignored.
 */
package com.ralvalix.share;

import android.os.Handler;
import android.os.Message;

final class DialogHandler extends Handler {
    private TencentWebAuthActivity activity;

    DialogHandler(TencentWebAuthActivity tencentWebAuthActivity) {
        this.activity = tencentWebAuthActivity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 100:
                this.activity.showDialog(4);
                return;
            default:
                return;
        }
    }
}
