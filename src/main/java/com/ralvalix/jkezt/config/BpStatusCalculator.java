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

	/**
	 * 血脂各项的状态：0 无效、1 正常、2 偏低、3 偏高（总胆固醇见 CholAdapter.classify）。
	 * 高密度脂蛋白低于 1.04 偏低
	 */
	public static int getHdlStatus(float hdl) {
		return hdl <= 0 ? 0 : hdl < 1.04f ? 2 : 1;
	}

	/** 低密度脂蛋白 3.37 及以上偏高 */
	public static int getLdlStatus(float ldl) {
		return ldl <= 0 ? 0 : ldl >= 3.37f ? 3 : 1;
	}

	/** 甘油三酯 1.70 及以上偏高 */
	public static int getTgStatus(float tg) {
		return tg <= 0 ? 0 : tg >= 1.70f ? 3 : 1;
	}

	/** 总胆固醇/高密度脂蛋白比值（卒中风险）大于 5 偏高 */
	public static int getApoplexyStatus(float ratio) {
		return ratio <= 0 ? 0 : ratio > 5f ? 3 : 1;
	}
}
