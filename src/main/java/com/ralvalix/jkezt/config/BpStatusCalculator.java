/*
 * Turns readings into level codes for display: blood pressure, oxygen saturation, blood lipids,
 * and the weight and body-composition scale figures. Every method depends only on its arguments
 * except calculatePhysicalAge, which reads the current user's age from GlobalConfig. Most scale
 * metrics go through threeLevels, where a value equal to either bound still counts as standard.
 */
package com.ralvalix.jkezt.config;

/**
 * 血压级别：0 偏低、1 理想、2 正常、3 轻度、4 中度、5 重度
 */
public final class BpStatusCalculator {

	/**
	 * 两个值在同一区间时取该区间；不在同一区间时由收缩压决定
	 */
	public static int calculateLevel(int pcp, int pdp) {
		// A low reading wins over everything else, so 150/55 gives 0.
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
		// Pairs that fit no single band end up here. Any diastolic of 110 or more gives 5 whatever
		// the systolic; otherwise the systolic alone decides below. For example, 130/95 passes no
		// band test and ends as 2.
		if (pcp > 180 || pdp >= 110) {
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

	// ---- 体重、体脂秤各项指标的等级，分界值与 fat.view 各指标页上标出的一致 ----

	/**
	 * BMI 等级：1 偏瘦(<18.5)、2 正常(<24)、3 偏胖(<27)、4 肥胖(<30)、5 重度肥胖
	 */
	public static int getBmiLevel(float bmi) {
		return bmi < 18.5f ? 1 : bmi < 24f ? 2 : bmi < 27f ? 3 : bmi < 30f ? 4 : 5;
	}

	/**
	 * 体脂率等级 1..5，按性别(1 男)和年龄的四个分界值
	 */
	public static int getBodyFatLevel(float fat, int age, int sex) {
		float first;
		if (age <= 15) {
			first = 13.1f;
		} else if (sex == 1) {
			first = age <= 19 ? 12.1f : age <= 29 ? 14.1f : age <= 39 ? 15.1f : age <= 49 ? 16.1f : age <= 60 ? 17.1f : 18.1f;
		} else {
			first = age <= 19 ? 17.1f : age <= 29 ? 19.1f : age <= 39 ? 20.1f : age <= 49 ? 21.1f : 22.1f;
		}
		// Levels step every 5 points from first. For a 25-year-old man first is 14.1, so a fat
		// value of 20 is below 24.1 but not below 19.1, and gives 3.
		for (int level = 1; level <= 4; level++) {
			if (fat < first + 5 * (level - 1)) {
				return level;
			}
		}
		return 5;
	}

	/**
	 * 骨量等级：1 不足、2 标准、3 优，分界值按性别和体重
	 */
	public static int getBoneLevel(float bone, float weight, int sex) {
		float low;
		if (sex == 1) {
			low = weight < 60 ? 2.4f : weight <= 75 ? 2.8f : 3.1f;
		} else {
			low = weight < 45 ? 1.7f : weight <= 60 ? 2.1f : 2.4f;
		}
		return threeLevels(bone, low, low + 0.2f);
	}

	/**
	 * 肌肉等级：1 不足、2 标准、3 优，分界值按性别和年龄
	 */
	public static int getMuscleLevel(float muscle, int age, int sex) {
		float[] male = { 72, 83, 74, 84, 72, 82, 71, 81, 70, 80, 69, 79, 66, 79 };
		float[] female = { 72, 82, 68, 78, 66, 76, 65, 75, 64, 74, 63, 73, 62, 73 };
		// Each row holds a low and a high bound at table[row*2] and table[row*2+1]; a 35-year-old
		// woman uses row 3, which is 65 to 75.
		int row = age <= 15 ? 0 : age <= 19 ? 1 : age <= 29 ? 2 : age <= 39 ? 3 : age <= 49 ? 4 : age <= 60 ? 5 : 6;
		float[] table = sex == 1 ? male : female;
		return threeLevels(muscle, table[row * 2], table[row * 2 + 1]);
	}

	/**
	 * 水分等级：1 不足、2 标准、3 优，分界值按性别和年龄
	 */
	public static int getWaterLevel(float water, int age, int sex) {
		float[] male = { 53, 67, 52, 66, 51, 65, 50, 64, 41, 55 };
		float[] female = { 47, 57, 46, 56, 45, 55, 44, 54, 40, 48 };
		// Unlike the other age tables, the first water row covers every age up to 30.
		int row = age <= 30 ? 0 : age <= 39 ? 1 : age <= 49 ? 2 : age <= 60 ? 3 : 4;
		float[] table = sex == 1 ? male : female;
		return threeLevels(water, table[row * 2], table[row * 2 + 1]);
	}

	/**
	 * 蛋白质等级：1 不足、2 标准、3 优
	 */
	public static int getProteinLevel(float protein, int sex, int age) {
		float low = (sex == 1 ? 16 : 14) - (age <= 60 ? 0 : 1);
		return threeLevels(protein, low, low + 2);
	}

	/**
	 * 内脏脂肪等级：1 标准(<8)、2 警惕(<14)、3 危险
	 */
	public static int getVisFatLevel(int visFat) {
		return visFat < 8 ? 1 : visFat < 14 ? 2 : 3;
	}

	/**
	 * 基础代谢等级：低于该年龄段的标准为 1 偏低，否则 2 标准
	 */
	public static int getBmrLevel(int bmr, int sex, int age) {
		int[] ages = { 2, 5, 8, 11, 14, 17, 29, 49, 69 };
		int[] male = { 700, 860, 1000, 1180, 1340, 1300, 1210, 1170, 1110, 1010 };
		int[] female = { 700, 900, 1090, 1290, 1480, 1610, 1550, 1500, 1350, 1220 };
		int row = 0;
		// row counts the boundaries the age exceeds, from 0 to 9, matching the ten entries in each
		// table. Age 30 exceeds seven boundaries, which gives 1170 for a man.
		while (row < ages.length && age > ages[row]) {
			row++;
		}
		return bmr < (sex == 1 ? male : female)[row] ? 1 : 2;
	}

	/**
	 * 身体年龄：以 BMI 22 为理想，每偏离 1 加一岁
	 */
	public static String calculatePhysicalAge(float bmi) {
		// The BMI distance is truncated to an int, so a BMI of 25.7 adds 3 years.
		return (GlobalConfig.userProfile.getAge() + (int) Math.abs(bmi - 22f)) + "";
	}

	private static int threeLevels(float value, float low, float high) {
		return value < low ? 1 : value <= high ? 2 : 3;
	}
}
