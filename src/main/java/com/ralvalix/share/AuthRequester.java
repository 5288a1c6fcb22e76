/*
 * Singleton front end for the Tencent Weibo API. request runs an Action at once when a stored
 * access token exists; otherwise it parks the Action in pendingAction and opens
 * TencentWebAuthActivity. The static context is replaced on every getInstance call, and api()
 * rebuilds a TencentWeiboApi from preferences on each use, so calls see the latest stored token.
 */
package com.ralvalix.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 腾讯微博的授权与接口调用（由调用者写出）。token 存在 PrefsHelper 中：TX_ACCESS_TOKEN、
 * TX_OPENID、TX_EXPIRES（到期时刻，毫秒）；没有 token 时先打开授权页，授权后再执行。
 */
public final class AuthRequester {
	static Context context;
	private static AuthRequester instance;
	/** 等授权完成后执行的动作 */
	static Action pendingAction;

	public static AuthRequester getInstance(Context ctx) {
		context = ctx;
		if (instance == null) {
			instance = new AuthRequester();
		}
		return instance;
	}

	// TencentWeiboApi 按错位的字段读取（oauth_consumer_key=accessToken, access_token=openId,
	// openid=expiresIn, clientip=refreshToken），这里按它读取的位置填入
	private static TencentWeiboApi api() {
		PrefsHelper prefs = PrefsHelper.getInstance(context);
		AuthTokens tokens = new AuthTokens();
		tokens.setAccessToken(TencentWebAuthActivity.APP_KEY);
		tokens.setOpenId(prefs.getString("TX_ACCESS_TOKEN", ""));
		tokens.setExpiresIn(prefs.getString("TX_OPENID", ""));
		tokens.setRefreshToken("127.0.0.1");
		return new TencentWeiboApi(tokens);
	}

	/** 打开授权页 */
	public void start() {
		context.startActivity(new Intent(context, TencentWebAuthActivity.class));
	}

	/** 已授权时直接执行，否则先授权 */
	public void request(Action action) {
		// Only the presence of TX_ACCESS_TOKEN is checked here, not its expiry.
		if (TextUtils.isEmpty(PrefsHelper.getInstance(context).getString("TX_ACCESS_TOKEN", ""))) {
			pendingAction = action;
			start();
		} else {
			action.onAction();
		}
	}

	/** 取用户名（存为 TX_NAME），并告诉 action token 是否仍有效 */
	public static void requestUserInfo(Action action) {
		api().getUserInfo(new UserNameCallback(instance, null));
		String expires = PrefsHelper.getInstance(context).getString("TX_EXPIRES", "0");
		// The result compares the current time with the stored TX_EXPIRES millisecond value, where
		// the default "0" counts as expired. It does not depend on the outcome of the user-info
		// call.
		action.onResult(System.currentTimeMillis() < Long.parseLong(expires));
	}

	public void publishTweet(String content, long longitude, long latitude, int syncflag, int compatibleflag) {
		api().publishTweet(content, longitude, latitude, syncflag, compatibleflag, new ShareCallback(this));
	}
}
