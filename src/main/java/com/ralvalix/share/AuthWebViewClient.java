/*
 * Watches the auth web view. While the activity's redirectHandled is false, any URL containing
 * access_token goes to handleRedirect, whether it is seen when a page starts or when a load is
 * requested; finishing a page dismisses the progress dialog.
 */
package com.ralvalix.share;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvalix.app.ToastUtil;

final class AuthWebViewClient extends WebViewClient {
	private TencentWebAuthActivity activity;

	AuthWebViewClient(TencentWebAuthActivity tencentWebAuthActivity) {
		this.activity = tencentWebAuthActivity;
	}

	public final void onPageFinished(WebView webView, String str) {
		ToastUtil.init();
		if (this.activity.progressDialog != null
				&& this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.cancel();
			// authPending is cleared only when a dialog was actually showing.
			TencentWebAuthActivity.authPending = false;
		}
	}

	public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
		if (str.indexOf("access_token") != -1 && !this.activity.redirectHandled) {
			this.activity.handleRedirect(str);
		}
		super.onPageStarted(webView, str, bitmap);
	}

	public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
		if (str.indexOf("access_token") != -1 && !this.activity.redirectHandled) {
			this.activity.handleRedirect(str);
			// Returning true stops the web view from loading the token URL itself.
			return true;
		}
		return false;
	}
}
