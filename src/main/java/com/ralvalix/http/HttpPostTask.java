/*
 * Holds one request's URL, params, status and body, and runs the work through an HttpPostRunnable
 * on the ThreadPoolHolder pool rather than through Thread.start.
 */
package com.ralvalix.http;

import android.os.Handler;

import java.util.List;

import com.ralvalix.app.ThreadPoolHolder;

public final class HttpPostTask extends Thread {

	public Handler handler;
	String url;
	String responseBody;
	int statusCode = 0;
	List params;

	
	public final void submitRequest(String url, List params) {
		this.url = url;
		this.params = params;
		// 加入全局线程池（首次使用时创建）
		ThreadPoolHolder.initThreadPool();
		ThreadPoolHolder.threadPool
				.submit(new HttpPostRunnable(this));
	}
}
