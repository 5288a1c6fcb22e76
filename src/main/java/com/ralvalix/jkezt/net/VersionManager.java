/*
 * Stores the client version and an update-available flag in the app's private shared preferences,
 * and asks the server whether a newer version exists. checkVersion builds a form-style body from
 * phone identifiers and the version name and posts it through ConnectUtils. It then maps the reply
 * onto VersionCallback: code 200 with at least one parsed item gives VersionData, 600 gives
 * CONNECT_600, and any other reply or a connection error gives CONNECT_ERROR. The flag and version
 * accessors all use the same preferences file, PrefsConstants.PREFS_NAME.
 */
package com.ralvalix.jkezt.net;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.jkezt.utils.ScreenUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

/**
 * 版本检查与"有新版本"标记（设置界面的版本更新一栏显示该标记）
 */
public final class VersionManager {
	/**
	 * Keys within PrefsConstants.PREFS_NAME; renaming either one loses values already stored under
	 * the old key.
	 */
	static final String UPDATE_FLAG_KEY = "updateFlag";
	static final String CLIENT_VERSION_KEY = "clientVersion";

	/**
	 * 启动时记下当前客户端版本
	 */
	public void reportClientVersion(Context context) {
		// commit() writes on the calling thread and returns only once the write has finished.
		context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(CLIENT_VERSION_KEY, ScreenUtils.getVersionName(context)).commit();
	}

	/**
	 * 记下的客户端版本，启动后未记录时为 null
	 */
	public String getSavedVersion(Context context) {
		return context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getString(CLIENT_VERSION_KEY, null);
	}

	public boolean getUpdateFlag(Context context) {
		// Defaults to false when the flag has never been written.
		return context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(UPDATE_FLAG_KEY, false);
	}

	public void setUpdateFlag(Context context, boolean flag) {
		context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(UPDATE_FLAG_KEY, flag).commit();
	}

	/**
	 * 向服务器查询新版本：200 有新版本（upVs节点），600 已是最新版本
	 */
	public void checkVersion(Context context, final VersionCallback callback) {
		PhoneInfo phoneInfo = new PhoneInfo(context);
		String url = "http://" + GlobalConfig.serverHost + ":80/jkezapp/vsUpd";
		StringBuilder sb = new StringBuilder();
		sb.append("imei=").append(phoneInfo.getImei());
		sb.append("&cmid=03");
		sb.append("&csid=12");
		// The vs parameter joins a fixed prefix with the app's version name, so version name 2.1
		// gives vs=LS_JKEZ_0312_2.1.
		sb.append("&vs=LS_JKEZ_0312_").append(ScreenUtils.getVersionName(context));
		sb.append("&lac=").append(phoneInfo.getLac());
		sb.append("&cid=").append(phoneInfo.getCid());

		// The reply is parsed for upVs nodes with vsNum, url and desc fields, and onFinish reads
		// the fields back by those same names.
		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "upVs" });
		params.setFields(new String[] { "vsNum", "url", "desc" });
		params.setSuccessKey("success");
		ConnectUtils.postAsyncWithParams(url, sb.toString(), params, new ConnectListener() {
			@Override
			public void onError(ConnectStatus status, Exception error) {
				// Only CONNECT_ERROR is reported here; the status and the exception are not passed
				// on.
				callback.onConnectStateChanged(CONNECTSTATE.CONNECT_ERROR);
			}

			@Override
			public void onFinish(ConnectStatus status, ResponseData response) {
				// The empty check keeps get(0) from throwing when a 200 reply has no upVs node,
				// and only the first item is used. Such a reply falls through to CONNECT_ERROR
				// because its code is not 600.
				if ("200".equals(response.getCode()) && !response.getItems().isEmpty()) {
					ResponseItem item = response.getItems().get(0);
					callback.onVersionResult(new VersionData(item.getValue("vsNum"), item.getValue("url"), item.getValue("desc")));
				} else if ("600".equals(response.getCode())) {
					callback.onConnectStateChanged(CONNECTSTATE.CONNECT_600);
				} else {
					callback.onConnectStateChanged(CONNECTSTATE.CONNECT_ERROR);
				}
			}
		});
	}
}
