package com.c.a.a.a;

import android.os.Handler;
import android.os.Looper;

import com.c.a.a.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent Weibo SDK's async HTTP call (obfuscated com.c.a.a.a.a) and for the
 * Weibo open API behind it (open.t.qq.com). It keeps each call ({@link #calls}: method, URL and
 * parameters) and its published posts ({@link #posts}), and answers on the main thread as the API
 * does: api/user/info the user's name, api/t/add the new post's id; a call without access_token
 * fails as an unauthorised one.
 */
public final class a_2 {
	public static final List<String> calls = new ArrayList<String>();
	public static final List<String> posts = new ArrayList<String>();

	public static void a(final String url, b_2 params, String method, final h listener) {
		final Map<String, String> p = params.values;
		calls.add(method + " " + url + " " + p);
		final String reply;
		if (p.get("access_token") == null || p.get("access_token").length() == 0) {
			reply = null;
		} else if (url.endsWith("/api/user/info")) {
			reply = "{\"ret\":0,\"data\":{\"name\":\"wb_" + p.get("openid") + "\"}}";
		} else if (url.endsWith("/api/t/add")) {
			posts.add(p.get("content"));
			reply = "{\"ret\":0,\"data\":{\"id\":\"" + posts.size() + "\"}}";
		} else {
			reply = null;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (reply == null) {
					listener.a(new com.c.a.a.a_2("errcode 3: unauthorised"));
				} else {
					listener.a(reply);
				}
			}
		});
	}
}
