/*
 * Carries a payload and its callback from a worker thread to ResultHandler. Each constructor sets
 * one callback field and leaves the other null.
 */
package com.ralvalix.jkezt.utils;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.callback.StringCallback;

/**
 * 类名：ResultMessage.java
 */
final class ResultMessage {
	public Object payload;
	public ConnectListener modelCallback;
	public StringCallback stringCallback;
	
	public ResultMessage(Object obj, ConnectListener callback) {
		payload = obj;
		modelCallback = callback;
	}
	public ResultMessage(Object obj, StringCallback callback) {
		payload = obj;
		stringCallback = callback;
	}
}
