package com.ralvalix.healthInformation;

/**
 * In this package, 1 triggers a refresh, 2 means unchanged, and 3 or 0 are passed through.
 */
public interface ResultCallback {
	/**
	 * 工作结果回调
	 * @param resultCode 结果代码
	 */
	void onResult(int resultCode);
}
