package com.ralvalix.jkezt.health.api;

/**
 * 设备返回某一状态后要向设备应答时回调, result 为状态
 */
public interface MeasureListener {
	void onResult(int result);
}
