/*
 * Blood pressure result callback: failure gets a connection state, success gets a record list and
 * one record.
 */
package com.ralvalix.jkezt.health.bp;

import java.util.List;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

/**
 * 血压数据的加载与上传结果
 */
public interface BpCallback {
	public void onFailure(CONNECTSTATE state);

	public void onSuccess(List<BpData> data, BpData bpData);
}
