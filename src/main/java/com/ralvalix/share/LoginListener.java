/*
 * Base login callback that reports each outcome through ToastHelper and dismisses progress on
 * error or cancel; only a non-empty JSON response reaches onLoginSuccess, which subclasses such as
 * SwitchCallback override.
 */
package com.ralvalix.share;

import org.json.JSONObject;

import com.ralvalix.shareqq.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class LoginListener implements IUiListener {
	private Share share;

	private LoginListener(Share share) {
		this.share = share;
	}

	/**
	 * The byte argument is unused; this constructor only gives subclasses package access next to
	 * the private one.
	 */
	LoginListener(Share share, byte b2) {
		this(share);
	}

	public void onComplete(Object response) {
		String tag = response == null ? "登录失败" : "登录成功";
		if (response == null) {
			ToastHelper.showResult(this.share, "返回为空", tag);
		} else {
			JSONObject json = (JSONObject) response;
			// json is non-null at this point, so this tests for a non-empty object, and {} is
			// reported as a failure.
			if (json == null || json.length() != 0) {
				ToastHelper.showResult(this.share, response.toString(), tag);
				onLoginSuccess((JSONObject) response);
			} else {
				ToastHelper.showResult(this.share, "返回为空", "登录失败");
			}
		}
	}

	public void onError(UiError error) {
		ToastHelper.showToast(this.share, "onError: " + error.c);
		ToastHelper.dismissProgress();
	}

	public void onCancel() {
		ToastHelper.showToast(this.share, "onCancel: ");
		ToastHelper.dismissProgress();
	}

	protected void onLoginSuccess(JSONObject response) {
	}
}
