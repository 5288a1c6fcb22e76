package com.ralvalix.jkezt.config;

/**
 * 血压级别：0 偏低、1 理想、2 正常、3 轻度、4 中度、5 重度
 */
public final class BpStatusCalculator {

	/**
	 * 两个值在同一区间时取该区间；不在同一区间时由收缩压决定
	 */
	public static int calculateLevel(int pcp, int pdp) {
		if (pcp < 80 || pdp < 60) {
			return 0;
		}
		if (pcp <= 119 && pdp <= 79) {
			return 1;
		}
		if (pcp >= 120 && pcp <= 139 && pdp >= 80 && pdp <= 89) {
			return 2;
		}
		if (pcp >= 140 && pcp <= 159 && pdp >= 90 && pdp <= 99) {
			return 3;
		}
		if (pcp >= 160 && pcp <= 180 && pdp >= 100 && pdp <= 109) {
			return 4;
		}
		if (pcp > 180 || pdp > 110) {
			return 5;
		}
		if (pcp <= 119) {
			return 1;
		}
		return pcp <= 139 ? 2 : pcp <= 159 ? 3 : 4;
	}

	/**
	 * 血氧级别：0 无结果、1 正常、2 偏低、3 偏高（界限取血氧预警的默认范围 94~99）
	 */
	public static int getSpo2hLevel(float spo2h) {
		if (spo2h <= 0) {
			return 0;
		}
		if (spo2h < 94) {
			return 2;
		}
		return spo2h > 99 ? 3 : 1;
	}
}
