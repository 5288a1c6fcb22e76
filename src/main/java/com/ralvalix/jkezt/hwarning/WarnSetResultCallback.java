package com.ralvalix.jkezt.hwarning;

/**
 * WarningSetDialog 确定时回传所选的值, 如 "0.42"
 */
public interface WarnSetResultCallback {
	void onResult(String value);
}
