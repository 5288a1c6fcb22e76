package com.tencent.weibo.sdk.android.component.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.weibo.sdk.android.a.b.i;

/**
 * Stand-in for the Tencent Weibo SDK's auth helper (obfuscated component.a.a) and for the Weibo
 * app's single sign-on: a(ctx, appKey, secret, listener) registers, a(ctx, name) authorises and
 * answers the registered listener on the main thread with the new token (kept in {@link i#token}).
 */
public final class a_2 {
	/** The auth listener the app registers. */
	public interface Listener {
		void onAuthPassed(String name, String token);

		void onAuthFail(int code, String desc);
	}

	public static long appKey;
	private static Listener listener;

	public static void a(Context context, long key, String secret, Listener l) {
		appKey = key;
		listener = l;
	}

	public static void a(Context context, String name) {
		final Listener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				i.token = "wbtoken" + appKey;
				l.onAuthPassed("wb_user", i.token);
			}
		});
	}
}
