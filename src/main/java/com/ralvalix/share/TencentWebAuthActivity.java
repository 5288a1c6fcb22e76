/*
 * Shows the OAuth authorize page in a WebView under a progress dialog. handleRedirect takes the
 * redirect URL and reads the token fields from its fragment. It stores them through PrefsHelper
 * with an absolute expiry time, sets authPending back to true, runs and clears
 * AuthRequester.pendingAction, and finishes the activity.
 */
package com.ralvalix.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

/**
 * 腾讯微博 OAuth 授权页（由调用者写出）：网页授权后跳转到带 access_token 的地址，
 * handleRedirect 保存 token，执行等待中的动作并关闭。
 */
public class TencentWebAuthActivity extends Activity {
	static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	static final String REDIRECT = "http://app.demo-share.example";

	/** 为 false 时授权页正在加载（进度框打开后加载完成时清除），授权完成后恢复 */
	static boolean authPending = true;

	String authUrl;
	WebView webView;
	Handler handler;
	ProgressDialog progressDialog;
	boolean redirectHandled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// response_type=token asks for the implicit flow, so the token arrives in the redirect
		// URL's fragment rather than in its query.
		authUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=" + APP_KEY
				+ "&response_type=token&redirect_uri=" + REDIRECT;
		handler = new DialogHandler(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AuthWebViewClient(this));
		webView.setWebChromeClient(new WebProgressClient(this));
		setContentView(webView);
		progressDialog = ProgressDialog.show(this, null, "授权页加载中…");
		webView.loadUrl(authUrl);
	}

	/** 跳转地址的 # 后面是 access_token、expires_in、openid */
	void handleRedirect(String url) {
		redirectHandled = true;
		// Uri.getQueryParameter only reads the query, so turning '#' into '?' exposes the
		// fragment: x#access_token=T&expires_in=3600 becomes x?access_token=T&expires_in=3600.
		Uri uri = Uri.parse(url.replace('#', '?'));
		PrefsHelper prefs = PrefsHelper.getInstance(this);
		prefs.putString("TX_ACCESS_TOKEN", uri.getQueryParameter("access_token"));
		prefs.putString("TX_OPENID", uri.getQueryParameter("openid"));
		// expires_in counts seconds from now, so 3600 is stored as now plus 3,600,000 ms. Token
		// and openid are already written before this parse runs.
		prefs.putString("TX_EXPIRES", String.valueOf(System.currentTimeMillis()
				+ Long.parseLong(uri.getQueryParameter("expires_in")) * 1000));
		authPending = true;
		// The action runs once and is then cleared, so a later authorization does not repeat it.
		if (AuthRequester.pendingAction != null) {
			AuthRequester.pendingAction.onAction();
			AuthRequester.pendingAction = null;
		}
		finish();
	}
}
