/*
 * Lets the entry dialog hand back the three blood pressure values as integers.
 */
package com.ralvalix.jkezt.hwarning;

/**
 * 血压录入框确定后回调收缩压、舒张压、心率
 */
public interface BpResultListener {
	void onResult(int pcp, int pdp, int pm);
}
