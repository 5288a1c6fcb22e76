/*
 * Receives the time parameter for an SMS code request, or a failure message.
 */
package com.ralvalix.jkezt.net;

/**
 * 短信验证码请求的时间参数
 */
public interface SmsCallback {
	public void onCodeReceived(String timeStamp);

	public void onCodeFailed(String message);
}
