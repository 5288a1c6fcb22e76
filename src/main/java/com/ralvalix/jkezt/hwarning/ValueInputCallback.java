package com.ralvalix.jkezt.hwarning;

/**
 * 数值选择确定后回调，如 "36.5"
 */
public interface ValueInputCallback {
	void onResult(String value);
}
