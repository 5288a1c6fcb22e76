/*
 * Turns the result of a feedback upload into one of two listener calls. A transport error, or a
 * response with no code, gives onConnectError. Code "200" gives onConnectResult with CONNECT_200,
 * and any other code gives CONNECT_600. With a null listener, no outcome is reported.
 */
package com.ralvalix.jkezt.leftmenu.setting.feedback;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

final class FeedbackCallback implements ConnectListener
{
	final FeedbackSender sender;
	final FeedbackResultListener listener;

	FeedbackCallback(FeedbackSender sender, FeedbackResultListener listener)
	{
		this.sender = sender;
		this.listener = listener;
	}

	@Override
	public final void onError(ConnectStatus connectStatus, Exception exception)
	{
		if (null != listener)
		{
			listener.onConnectError();
		}
	}

	@Override
	public final void onFinish(ConnectStatus connectStatus, ResponseData data)
	{

		String status = data.getCode();
		if (null == status)
		{
			if (null != listener)
			{
				listener.onConnectError();
			}
			return;
		}
		if (status.equals("200"))
		{
			if (null != listener)
			{
				listener.onConnectResult(CONNECTSTATE.CONNECT_200);
			}
		}
		else
		{
			if (null != listener)
			{
				listener.onConnectResult(CONNECTSTATE.CONNECT_600);
			}
		}
	}
}
