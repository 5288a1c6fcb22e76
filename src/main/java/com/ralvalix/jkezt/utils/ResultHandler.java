package com.ralvalix.jkezt.utils;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.model.ResponseData;

/**
 * 类名：ResultHandler.java
 * 描述：用于接收网络线程传回的数据
 */
final class ResultHandler extends Handler {
	/**
	 * Runs on the handler's Looper thread. msg.obj must be a ResultMessage whose payload matches
	 * the code: 1 is a ResponseData, 2, 3, 5 and 6 are an Exception, and 4 is a String. The string
	 * callback gets null for 5 and 6.
	 */
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		ResultMessage rmsg = (ResultMessage) msg.obj;
		switch (msg.what) {
		case 1:// 请求成功，有返回数据
			if (null != rmsg.modelCallback) {
				ResponseData resModel = (ResponseData) rmsg.payload;
				rmsg.modelCallback.onFinish(ConnectUtils.ConnectStatus.RESULT_OK, resModel);
			}
			break;
		case 2:// 解析失败
			if (null != rmsg.modelCallback) {
				rmsg.modelCallback.onError(ConnectUtils.ConnectStatus.RESULT_PARSEERROR, (Exception) rmsg.payload);
			}
			break;
		case 3:// 网络访问失败(网络未链接或服务器返回非200状态)
			if (null != rmsg.modelCallback) {
				rmsg.modelCallback.onError(ConnectUtils.ConnectStatus.RESULT_ERROR, (Exception) rmsg.payload);
			}
			break;
		case 4:// 返回xmlString
			if (null != rmsg.stringCallback) {
				rmsg.stringCallback.onResult((String) rmsg.payload);
			}
			break;
		case 5:// 返回失败
		case 6:// 网络访问失败
			if (null != rmsg.stringCallback) {
				rmsg.stringCallback.onResult(null);
			}
			break;
		// Any other code, and any message whose matching callback is null, calls nothing.
		default:
			break;
		}
	}

}
