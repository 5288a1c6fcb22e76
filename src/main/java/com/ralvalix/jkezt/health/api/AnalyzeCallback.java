/*
 * Receives each parsed result as a plain Object, which implementers must cast.
 */
package com.ralvalix.jkezt.health.api;

/**
 * 解析出一条测量数据后回调
 */
interface AnalyzeCallback {
	void onResult(Object data);
}
