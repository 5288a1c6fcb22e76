package com.tencent.connect;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the QQ Open SDK's UserInfo (obfuscated com.tencent.connect.a): getUserInfo (a) answers with the nickname of the logged-in openid. */
public class a_2 {
	private final com.tencent.tauth.c token;

	public a_2(com.tencent.tauth.c token) {
		this.token = token;
	}

	public void a(IUiListener listener) {
		try {
			listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "QQ " + token.openId));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
