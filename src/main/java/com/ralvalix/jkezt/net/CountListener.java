/*
 * Callback that reports whether a count request succeeded, with its message and count.
 */
package com.ralvalix.jkezt.net;

/**
 * 获取机构消息监听
 */
public interface CountListener {
	public void onCount(boolean success, String message, int count);
}
