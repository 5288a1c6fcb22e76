/*
 * Requests the organisation message count and passes the parsed count to a CountListener through
 * ManagerMsgCallback.
 */
package com.ralvalix.jkezt.net;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;

public final class ManagerMsgApi {
	
	/**
	 * 根据mo, cmid, csid获取机构短信条数
	 * @param param 参数
	 * @param listener 监听
	 */
	public static void getManagerMsgCount(ManagerMsgParams param, CountListener listener) {
		String url = "http://" + GlobalConfig.serverHost + ":80/jkezapp/getManagerMsgCount";
		StringBuilder sb = new StringBuilder();
		// All four values are appended without encoding; a null getter result becomes the text
		// "null" in the body.
		sb.append("mo=").append(param.getMobile())
		  .append("&cmid=").append(param.getCmid())
		  .append("&csid=").append(param.getCsid())
		  .append("&vs=").append(param.getVs());
		new StringBuilder("URL:").append(url).append("?").append(sb.toString());
		RequestParams requestParams = new RequestParams();
		// The parser reads the count field of the managerMsgInfo element, and success is read from
		// the success key.
		requestParams.setPaths(new String[] { "managerMsgInfo" });
		requestParams.setFields(new String[] { "count" });
		requestParams.setSuccessKey("success");
		ConnectUtils.postAsyncWithParams(url, sb.toString().trim(), requestParams, new ManagerMsgCallback(listener));
	}
}
