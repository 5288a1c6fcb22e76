/*
 * Static toast helpers: show is an alias for showToast, which shows a short toast. init, log and
 * showDebugText have empty bodies, so calling them does nothing.
 */
package com.ralvalix.app;

import android.content.Context;
import android.widget.Toast;

/**
 * 调试日志与提示。init/log/showDebugText 是调试开关下的日志点，发布版不输出。
 */
public final class ToastUtil {
	public static void init() {
	}

	public static void log() {
	}

	public static void showDebugText() {
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, String text) {
		showToast(context, text);
	}
}
