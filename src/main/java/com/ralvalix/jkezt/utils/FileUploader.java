package com.ralvalix.jkezt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络文件的下载
 */
public final class FileUploader {

	/**
	 * 在新线程中下载图片，结果在该线程中回调
	 */
	public static void downloadBitmap(final String url, final BitmapCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				int code = 0;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(1000 * 30);
					connection.setReadTimeout(1000 * 30);
					code = connection.getResponseCode();
					InputStream in = connection.getInputStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					callback.onFinish(code, bitmap);
				} catch (Exception e) {
					callback.onError(code, e);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}
}
