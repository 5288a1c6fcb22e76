package com.tencent.tauth;

import android.content.Context;

/**
 * Stand-in for the QQ Open SDK's session (the obfuscated name of Tencent): createInstance (a),
 * setAccessToken and setOpenId (a), isSessionValid (a()), getQQToken (b(), the session itself).
 */
public class c {
	public final String appId;
	public String accessToken;
	public String expiresIn;
	public String openId;

	c(String appId) {
		this.appId = appId;
	}

	public static c a(String appId, Context context) {
		return new c(appId);
	}

	public void a(String token, String expires) {
		this.accessToken = token;
		this.expiresIn = expires;
	}

	public void a(String openId) {
		this.openId = openId;
	}

	public boolean a() {
		return accessToken != null && openId != null;
	}

	public c b() {
		return this;
	}
}
