/*
 * Hands the caller the current timestamp from DateUtils as the SMS request's time parameter,
 * directly on the calling thread.
 */
package com.ralvalix.jkezt.net;

import com.ralvalix.jkezt.utils.DateUtils;

/**
 * 发送短信验证码前取得时间参数 t，服务器以它和签名 p 校验请求
 */
public final class SmsApi {

	public static void request(SmsCallback callback) {
		callback.onCodeReceived(DateUtils.getTimeStamp());
	}
}
