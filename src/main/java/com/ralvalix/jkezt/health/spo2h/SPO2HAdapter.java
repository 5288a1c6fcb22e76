/*
 * Static helpers for blood-oxygen history. loadPage posts a paged query to the server and hands
 * the reply to QueryCallback together with the page number. dbUpdate inserts one record into the
 * local database. With no network, loadPage reports CONNECT_ERROR to the callback, if one is
 * given, and sends nothing.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.DataDbHelper;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.NetworkUtils;

public final class SPO2HAdapter {
	
	/**
	 * page selects a block of 20 records; createTime, when not null, is sent as an extra
	 * parameter. callback may be null.
	 */
	public static void loadPage(final Context context, final int page, final String createTime, final Spo2hCallback callback){
		if (!NetworkUtils.isNetworkAvailable(context)) {
			if(callback != null){
				callback.onConnectStateChanged(CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}


		final String url =  "http://"+GlobalConfig.sessionKey+":80/jkezapp/findPageList";

		final StringBuilder sb = new StringBuilder();
		sb.append("userId=");
		sb.append(GlobalConfig.userProfile.getPassword());
		sb.append("&type=");
		sb.append(12);// type=12 表示血氧
		sb.append("&page=");
		sb.append(page);
		sb.append("&size=");
		sb.append(20);
		if(createTime != null){
			sb.append("&createTime=");
			sb.append(createTime);
		}

		new StringBuilder("URL:").append(url).append("?").append(sb.toString());

		final RequestParams requestSettings = new RequestParams();
		requestSettings.setPaths(new String[] { "item" });
		// Fields read from each item entry of the reply.
		requestSettings.setFields(new String[] { "id", "bloodOxygen", "pulseRate", "pi", "testingTime", "bloodOxygenResult", "createTime" });
		requestSettings.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(url, sb.toString(), requestSettings, new QueryCallback(context, page, callback));
}

	/**
	 * Each call opens a new DataDbHelper for the given context and inserts the record.
	 */
	static void dbUpdate(Context context, SPO2HData data) {
		new DataDbHelper(context).insert(data);
	}

	/** 趋势图与列表显示的项目: 血氧或脉率 */
	public enum Spo2hType {
		SPO2H, PULSE
	}
}
