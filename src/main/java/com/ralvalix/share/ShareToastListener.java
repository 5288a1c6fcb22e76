/*
 * Shows a toast on the given activity for each share outcome: cancel, success or error. The
 * AuthRunnable argument is not stored.
 */
package com.ralvalix.share;

import android.app.Activity;

import com.ralvalix.shareqq.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ShareToastListener implements IUiListener {
	private final Activity activity;

	ShareToastListener(AuthRunnable runnable, Activity activity) {
		this.activity = activity;
	}

	public final void onCancel() {
		ToastHelper.showToast(this.activity, "分享取消");
	}

	public final void onComplete(Object response) {
		ToastHelper.showToast(this.activity, "分享成功");
	}

	public final void onError(UiError error) {
		ToastHelper.showToast(this.activity, "分享失败");
	}
}
