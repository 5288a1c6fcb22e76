package com.ralvalix.jkezt.hwarning;

/**
 * InputRangeDialog 确定时回传所选的值, 如 "0.42"
 */
public interface InputResultCallback {
	void onResult(String value);
}
