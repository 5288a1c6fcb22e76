/*
 * Reports an upload's outcome as a connection state carrying the server's result code, or as a
 * plain failure.
 */
package com.ralvalix.jkezt.user;

import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * 类名：StateCallback.java
 * 描述：提交结果：服务器结果码 / 失败
 */
public interface StateCallback {
	public void onStateChanged(ConnectUtils.CONNECTSTATE state);

	public void onFailure();
}
