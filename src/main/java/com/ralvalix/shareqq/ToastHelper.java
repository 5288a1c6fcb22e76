/*
 * Posts toasts to the UI thread through ToastRunnable; the titled variants prefix the message with
 * "title: ". Also downloads a bitmap from a URL on the caller's thread.
 */
package com.ralvalix.shareqq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * QQ 分享的提示与图片下载（由调用者写出）。提示在界面线程显示，新的提示取代旧的。
 */
public final class ToastHelper {
	static android.widget.Toast toast;

	public static void showToast(Activity activity, String message) {
		activity.runOnUiThread(new ToastRunnable(activity, message));
	}

	public static void showToast(Activity activity, String message, String title) {
		showToast(activity, title + ": " + message);
	}

	public static void showResult(Activity activity, String message, String title) {
		showToast(activity, title + ": " + message);
	}

	// 没有显示中的进度框（调用者从不打开）
	public static void dismissProgress() {
	}

	public static Bitmap loadBitmap(String url) {
		try {
			// Reads from the network on the calling thread, so callers keep it off the main
			// thread. The stream is closed even if decoding throws, and any IOException gives
			// null.
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
