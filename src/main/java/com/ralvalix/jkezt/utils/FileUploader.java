/*
 * Moves files over HTTP on background threads. downloadBitmap fetches and decodes an image; upload
 * posts a local file as one multipart/form-data part and returns the server's reply as text. Each
 * call starts a new thread and reports through its callback on that thread, not the UI thread, so
 * callers must switch threads before touching views. Both use 30-second connect and read timeouts
 * and disconnect in finally.
 */
package com.ralvalix.jkezt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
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
				// code stays 0 if the connection fails before any response, and onError then
				// receives 0.
				int code = 0;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(1000 * 30);
					connection.setReadTimeout(1000 * 30);
					code = connection.getResponseCode();
					// getInputStream throws for error statuses, so a 404, for example, reaches
					// onError with code 404 instead of onFinish.
					InputStream in = connection.getInputStream();
					// decodeStream returns null for data it cannot decode, and that null is passed
					// on to onFinish.
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// An exception thrown by onFinish itself is caught below and also reported
					// through onError.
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

	/**
	 * 在新线程中以 multipart/form-data 上传本地文件，结果（服务器的应答）在该线程中回调
	 */
	public void upload(final String url, final String localPath, final String fileName, final UploadCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The current time in the boundary makes it unlikely to appear inside the file
				// bytes.
				String boundary = "----jkez" + System.currentTimeMillis();
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(1000 * 30);
					connection.setReadTimeout(1000 * 30);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					byte[] buffer = new byte[4096];
					int n;
					DataOutputStream out = new DataOutputStream(connection.getOutputStream());
					try {
						out.writeBytes("--" + boundary + "\r\n");
						out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n");
						out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
						InputStream file = new FileInputStream(localPath);
						try {
							// The file is copied in 4 KB chunks until read stops returning
							// positive counts.
							while ((n = file.read(buffer)) > 0) {
								out.write(buffer, 0, n);
							}
						} finally {
							file.close();
						}
						// The closing delimiter needs a leading CRLF and a trailing "--" to end
						// the multipart body.
						out.writeBytes("\r\n--" + boundary + "--\r\n");
					} finally {
						out.close();
					}
					// The reply is read only after the body stream is closed, then collected whole
					// and decoded as UTF-8.
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream reply = new ByteArrayOutputStream();
					while ((n = in.read(buffer)) > 0) {
						reply.write(buffer, 0, n);
					}
					in.close();
					// As in downloadBitmap, an exception from onSuccess is caught and passed to
					// onFail.
					callback.onSuccess(reply.toString("UTF-8"));
				} catch (Exception e) {
					callback.onFail(e);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}
}
