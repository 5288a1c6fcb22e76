/*
 * Performs one POST on its own thread and returns the raw response text, with tabs and line breaks
 * removed, to a StringCallback through ConnectUtils.handler. Code 4 carries the text. Codes 5 and
 * 6 carry the exception, and ResultHandler turns both into a null result.
 */
package com.ralvalix.jkezt.utils;

import android.os.Message;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import com.ralvalix.jkezt.callback.StringCallback;

/**
 * 类名：HttpPostStringTask.java
 * 类型：Runnable
 */
final class HttpPostStringTask implements Runnable {
	final StringCallback listener;
	final String url,postData;
	HttpPostStringTask(StringCallback l,String u,String s){
		this.listener = l;
		this.url=u;
		this.postData=s;
	}
	@Override
	public final void run() {
		StringBuilder sb = new StringBuilder();
		HttpURLConnection connection = null;
		try {
			URL mUrl = new URL(url);
			connection = (HttpURLConnection) mUrl.openConnection();
			connection.setRequestMethod("POST");
			// 30000 ms each for connecting and for reading.
			connection.setConnectTimeout(1000 * 30);
			connection.setReadTimeout(1000 * 30);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.connect();
			// 写入数据
			DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
			// Only the low byte of each char is written, so postData must already be ASCII form
			// data.
			dos.writeBytes(postData);
			dos.flush();
			dos.close();
			// 读取响应
			InputStream inStream = connection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			// 删除换行及制表符
			String result = ConnectUtils.replaceIfFound("(\r\n|\r|\n|\n\r|\t)", "", sb.toString());
			// 使用StringCallback接口返回
			try {
				// An empty body yields an empty string, which still goes out as code 4.
				Message msg = new Message();
				msg.what = 4;
				ResultMessage rmsg = new ResultMessage(result, listener);
				msg.obj = rmsg;
				ConnectUtils.handler.sendMessage(msg);
			} catch (final Exception e) {
				// Only building and posting the message is guarded here; failures while connecting
				// or reading are sent as code 6 instead.
				Message msg = new Message();
				msg.what = 5;
				msg.obj = new ResultMessage(e, listener);
				ConnectUtils.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 6;
			msg.obj = new ResultMessage(e, listener);
			ConnectUtils.handler.sendMessage(msg);
		} finally {
			// The connection is released whether or not the request succeeded.
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
		}
	}
}
