package com.ralvalix.jkezt.hwarning;

/**
 * 三轮数值选择的结果，如 "5.18"
 */
public interface InputResultCallback {
	void onResult(String value);
}
