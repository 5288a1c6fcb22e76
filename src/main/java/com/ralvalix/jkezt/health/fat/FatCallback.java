/*
 * Two outcomes: onConnectStateError with the connection state, or onDataLoaded with a list and one
 * record.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.List;

/**
 * 体脂记录的上传、加载结果
 */
public interface FatCallback {
	void onConnectStateError(ConnectUtils.CONNECTSTATE state);

	void onDataLoaded(List<FatData> list, FatData data);
}
