/*
 * Outcome of uric acid requests: a connection failure state, or a raw list plus one record.
 */
package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * 尿酸数据请求的结果回调
 */
public interface UaResultCallback {
	void onError(CONNECTSTATE state);

	/**
	 * list: 新的记录; data: 第一条(或上传的)记录
	 */
	void onResult(List list, UaData data);
}
