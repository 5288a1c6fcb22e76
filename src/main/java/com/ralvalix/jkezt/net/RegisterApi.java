/*
 * Registers a user with an external registration service and reports the outcome through
 * RegisterCallback.
 */
package com.ralvalix.jkezt.net;

import android.content.Context;

import com.ralvalix.jkezt.callback.SuccessCallback;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class RegisterApi {

	/**
	 * 注册新用户
	 * @param context 上下文
	 * @param loginName 注册用户名
	 * @param password 注册密码
	 * @param listener 回调
	 */
	public static void register(Context context, String loginName, String password, SuccessCallback listener) {
		StringBuilder builder = new StringBuilder();
		// The login name and password are both encoded with NumberUtils.encode, while orgID and
		// sign are fixed.
		builder.append("loginName=").append(NumberUtils.encode(loginName));
		builder.append("&password=").append(NumberUtils.encode(password));
		builder.append("&orgID=").append("274");
		builder.append("&sign=").append("YOUR_SIGN_KEY");
		// vKey is the timestamp followed by a six-digit, zero-padded random number: a random
		// 0.0421 gives 42100, which is appended as 042100.
		String vKey = DateUtils.getTimeStamp()
						+ String.format("%06d", (int) (Math.random() * 1000000));// 生成注册码
		builder.append("&vKey=").append(vKey);
		// 产生生成活动码算法因子
		String vCode = NumberUtils.hash(vKey, "SHA-256");
		// vCode keeps characters 0–9 and 20–29 of the SHA-256 hash of vKey, 20 characters in all,
		// so the hash string must be at least 30 characters long.
		builder.append("&vCode=").append(vCode.substring(0, 10) + vCode.substring(20, 30));
		// 版本号
		builder.append("&ApiVersion=").append("1.3");
		// 固定值
		builder.append("&AppKey=").append("YOUR_APP_KEY");
		
		String url = "https://api.registry.example/api/PublicApi/Register";
		new StringBuilder("URL:").append(url).append("?").append(builder.toString());
		ConnectUtils.postAsync(url, builder.toString(), new RegisterCallback(context, listener));
	}
}
