/*
 * Performs one POST on its own thread and hands the parsed result or the failure to
 * ConnectUtils.handler as a ResultMessage for a ConnectListener. Codes 1, 2 and 3 mean parsed
 * data, a parse failure, and a connection or read failure.
 */
package com.ralvalix.jkezt.utils;

import android.os.Message;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.RequestParams;

/**
 * 类名：HttpPostModelTask.java
 * 类型：Runnable
 */
final class HttpPostModelTask implements Runnable {
		final  ConnectListener listener;
		final  RequestParams params;
		final  String url,postData;
		HttpPostModelTask(ConnectListener l,String u,String p,RequestParams m){
			this.listener = l;
			this.url=u;
			this.postData=p;
			this.params=m;
		}
		
		public final void run() {
			StringBuilder sb = new StringBuilder();
			HttpURLConnection connection = null;
			try {
				URL mUrl = new URL(url);
				connection = (HttpURLConnection) mUrl.openConnection();
				connection.setRequestMethod("POST");
				// Both timeouts are 1000 * 30 = 30000 ms.
				connection.setConnectTimeout(1000 * 30);
				connection.setReadTimeout(1000 * 30);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.connect();
				// 写入数据
				DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
				// writeBytes sends only the low eight bits of each char, so postData is expected
				// to be already form-encoded ASCII.
				dos.writeBytes(postData);
				dos.flush();
				dos.close();
				// 读取响应
				InputStream inStream = connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
				String line = null;
				// readLine drops line terminators, so lines are joined with nothing between them.
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				reader.close();
				// 去除换行及制表符
				String result = ConnectUtils.replaceIfFound("(\r\n|\r|\n|\n\r|\t)", "", sb.toString());
				try {
					Message msg = new Message();
					msg.what = 1;
					// performRequest runs here on the worker thread; any exception it throws
					// becomes code 2 instead of 3.
					ResultMessage rmsg = new ResultMessage(ConnectUtils.performRequest(params, result), listener);
					msg.obj = rmsg;
					ConnectUtils.handler.sendMessage(msg);
				} catch (final Exception e) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = new ResultMessage(e, listener);
					ConnectUtils.handler.sendMessage(msg);
				}
			} catch (Exception e) {
				// Covers a bad URL, connect or I/O errors, and HTTP error statuses, for which
				// getInputStream throws.
				Message msg = new Message();
				msg.what = 3;
				msg.obj = new ResultMessage(e, listener);
				ConnectUtils.handler.sendMessage(msg);
			} finally {
				// Disconnect runs on every path, after the message has been posted.
				if (connection != null) {
					connection.disconnect();
					connection = null;
				}
			}
		}
	}
