package com.tencent.connect.b;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QQ Open SDK's QQShare (obfuscated com.tencent.connect.b.a) and for QQ: shareToQQ
 * (a) keeps the bundle the app hands it ({@link #shared}) and answers the listener as QQ does once the
 * share is sent (onComplete with ret 0, on the main thread); release (a()).
 */
public class a_2 {
	public static final List<Bundle> shared = new ArrayList<Bundle>();

	public a_2(com.tencent.tauth.c token) {
	}

	public void a(Activity activity, Bundle params, IUiListener listener) {
		answer(shared, params, listener);
	}

	public void a() {
	}

	static void answer(List<Bundle> kept, Bundle params, final IUiListener listener) {
		synchronized (kept) {
			kept.add(params);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					listener.onComplete(new JSONObject().put("ret", 0));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}
