package com.tencent.connect.b;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QQ Open SDK's QzoneShare (obfuscated com.tencent.connect.b.d) and for Qzone:
 * shareToQzone (a) keeps the bundle ({@link #shared}) and answers as Qzone does (onComplete, ret 0).
 */
public class d {
	public static final List<Bundle> shared = new ArrayList<Bundle>();

	public d(com.tencent.tauth.c token) {
	}

	public void a(Activity activity, Bundle params, IUiListener listener) {
		a_2.answer(shared, params, listener);
	}

	public void a() {
	}
}
