/*
 * Receives the confirmed value as a string, not a number.
 */
package com.ralvalix.jkezt.hwarning;

/**
 * 数值波轮确定后回调, 值形如 "36.5"
 */
public interface ValueInputCallback {
	public void onResult(String value);
}
