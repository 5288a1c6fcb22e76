/*
 * Callback for temperature loads and uploads: either a connection failure state or the loaded list
 * plus one record.
 */
package com.ralvalix.jkezt.health.temperature;

import java.util.List;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

/**
 * 体温数据的加载与上传结果
 */
public interface TptDataCallback {
	public void onConnectFailed(CONNECTSTATE state);

	public void onDataLoaded(List<TptData> data, TptData tptData);
}
