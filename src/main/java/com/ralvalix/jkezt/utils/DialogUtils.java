/*
 * Shows short toasts through static helpers and manages one progress dialog per instance, which
 * showProgress creates and dismissProgress closes.
 */
package com.ralvalix.jkezt.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 类名：DialogUtils.java
 * 描述：提示信息与进度框
 */
public final class DialogUtils {

	public static void showToast(Context context, int strId) {
		// A null context or message makes these helpers return silently instead of showing
		// anything.
		if (context == null) {
			return;
		}
		Toast toast = Toast.makeText(context, strId, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showToastMessage(Context context, String msg) {
		if (msg == null) {
			return;
		}
		if (context == null) {
			return;
		}
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	private ProgressDialog progressDialog;

	/**
	 * 显示等待对话框
	 */
	public final void showProgress(Context context, String message) {
		// A dialog already on screen is kept with its old message; otherwise a new one replaces
		// the stored reference.
		if (progressDialog != null && progressDialog.isShowing()) return;
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		// Cancelable, so the back key can close it before dismissProgress runs.
		progressDialog.setCancelable(true);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * 方法名：isProgressShowing
	 * 功能描述：判断进度框是否正在显示
	 */
	public final boolean isProgressShowing() {
		return progressDialog != null && progressDialog.isShowing();
	}

	/**
	 * 描述：关闭进度框.
	 */
	public final void dismissProgress() {
		// Any exception from dismiss is logged and swallowed, so this can be called more than once
		// or after the dialog has already closed.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
