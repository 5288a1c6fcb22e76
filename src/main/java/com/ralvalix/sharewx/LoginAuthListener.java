/*
 * Shows a short toast for the authorization outcome, using the TencentWeibo activity as context:
 * the name on success, the description on failure.
 */
package com.ralvalix.sharewx;

import android.content.Context;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.component.a.a_2;

/**
 * 腾讯微博授权结果（由调用者写出）：提示授权成功或失败
 */
final class LoginAuthListener implements a_2.Listener {
	private TencentWeibo weibo;
	private Context context;

	LoginAuthListener(TencentWeibo weibo, Context context) {
		this.weibo = weibo;
		this.context = context;
	}

	/**
	 * The token is not kept here; only the name is shown.
	 */
	public void onAuthPassed(String name, String token) {
		Toast.makeText(weibo, "授权成功: " + name, Toast.LENGTH_SHORT).show();
	}

	public void onAuthFail(int code, String desc) {
		Toast.makeText(weibo, "授权失败: " + desc, Toast.LENGTH_SHORT).show();
	}
}
