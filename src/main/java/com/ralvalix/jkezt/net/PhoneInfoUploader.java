/*
 * Builds a form body from PhoneInfo, fixed client codes and the app version, then posts it once to
 * uploadPhoneInfo on GlobalConfig.serverHost; both callbacks are empty, so neither reply nor error
 * is acted on.
 */
package com.ralvalix.jkezt.net;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 启动时向服务器上报手机信息（imei、imsi、客户端版本、基站位置），结果不影响使用
 */
public final class PhoneInfoUploader {

	public static void uploadPhoneInfo(Context context) {
		PhoneInfo phoneInfo = new PhoneInfo(context);
		// Scheme and port are fixed; only the host comes from config.
		String url = "http://" + GlobalConfig.serverHost + ":80/jkezapp/uploadPhoneInfo";
		StringBuilder sb = new StringBuilder();
		sb.append("imei=").append(phoneInfo.getImei());
		sb.append("&imsi=").append(phoneInfo.getImsi());
		// cmid, csid and the vs prefix are fixed literals; only the version name after the prefix
		// varies.
		sb.append("&cmid=03");
		sb.append("&csid=12");
		sb.append("&vs=LS_JKEZ_0312_").append(ScreenUtils.getVersionName(context));
		sb.append("&lac=").append(phoneInfo.getLac());
		sb.append("&cid=").append(phoneInfo.getCid());
		RequestParams params = new RequestParams();
		// Only the success tag is set, with no node or field names.
		params.setSuccessKey("success");
		ConnectUtils.postAsyncWithParams(url, sb.toString(), params, new ConnectListener() {
			@Override
			public void onError(ConnectStatus status, Exception error) {
			}

			@Override
			public void onFinish(ConnectStatus status, ResponseData response) {
			}
		});
	}
}
