package com.ralvalix.jkezt.hwarning;

/**
 * 数值选择框确定后的结果，如 "36.5"
 */
public interface ValueInputCallback {
	public void onResult(String value);
}
