/*
 * Package-private cholesterol result callback: failure gets a connection state, success gets a
 * list and one record.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * 血脂数据加载与上传的结果回调
 */
interface CholCallback {
	void onLoadFailed(CONNECTSTATE state);

	void onLoadSucceeded(List<CholData> list, CholData data);
}
