/*
 * Reports the outcome of a send as a toast on the given activity, with one message each for
 * success, failure and cancel.
 */
package com.ralvalix.share;

import android.app.Activity;

import com.ralvalix.shareqq.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ShareResultListener implements IUiListener {
    private Share share;
    private final Activity activity;

    ShareResultListener(Share share, Activity activity) {
        this.share = share;
        this.activity = activity;
    }

    public final void onCancel() {
        // Cancellation is not reported when Share.shareMode is 5.
        if (this.share.shareMode != 5) {
            ToastHelper.showToast(this.activity, "发送取消");
        }
    }

    public final void onComplete(Object response) {
        ToastHelper.showToast(this.activity, "发送成功");
    }

    public final void onError(UiError error) {
        ToastHelper.showToast(this.activity, "发送失败");
    }
}
