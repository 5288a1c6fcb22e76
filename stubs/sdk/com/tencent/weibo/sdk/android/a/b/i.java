package com.tencent.weibo.sdk.android.a.b;

import android.content.Context;

import java.util.Properties;

/**
 * Stand-in for the Tencent Weibo SDK's util (obfuscated com.tencent.weibo.sdk.android.a.b.i, served
 * by no registry): a() its config (APP_KEY, APP_KEY_SEC), a(Context) clears the stored token.
 */
public final class i {
	/** The token the SDK stores after an authorisation (null when logged out). */
	public static String token;

	public static Properties a() {
		Properties config = new Properties();
		config.setProperty("APP_KEY", "801000000");
		config.setProperty("APP_KEY_SEC", "YOUR_WEIBO_APP_SECRET");
		return config;
	}

	public static boolean a(Context context) {
		token = null;
		return true;
	}
}
