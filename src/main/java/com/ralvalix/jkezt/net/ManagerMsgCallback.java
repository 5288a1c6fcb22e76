/*
 * Converts the message-count reply into a CountListener call; only a 200 reply with at least one
 * item counts as success, and it reports the first item's count.
 */
package com.ralvalix.jkezt.net;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class ManagerMsgCallback implements ConnectListener {
	
	final CountListener listener;
	
	ManagerMsgCallback(CountListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onError(ConnectStatus status, Exception error) {
		// Transport errors report failure with a count of 0.
		if(listener != null) {
			listener.onCount(false, "获取机构短信条数失败！", 0);
		}
	}

	@Override
	public void onFinish(ConnectStatus status, ResponseData response) {
		List<ResponseItem> items = response.getItems();
		// "200".equals tolerates a null code, which falls through to the failure branch.
		if ("200".equals(response.getCode())) {
			if (items.size() > 0) {
				ResponseItem managerMsgItem = items.get(0);
				String countString = managerMsgItem.getValue("count");
				int messageCount = NumberUtils.parseInt(countString);
				if(listener != null) {
					listener.onCount(true, "获取机构短信条数成功！", messageCount);
				}
				return ;
			}
		}
		
		// 空结果、500及其他返回码都按失败处理
		if(listener != null) {
			// Failure always reports 0, so callers should check success before using the count.
			listener.onCount(false, "请求机构配置信息失败！", 0);
		}
	}
}
