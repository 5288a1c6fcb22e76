package com.ralvalix.jkezt.leftmenu.setting.feedback;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

/**
 * 意见反馈的提交结果
 */
public interface FeedbackResultListener
{
	// 网络或解析失败
	void onConnectError();

	// 服务器的结果码
	void onConnectResult(CONNECTSTATE connectstate);
}
