/*
 * Maps measurement grades to drawable resource IDs, and each method returns the large variant when
 * selected is true and the small one otherwise. Eight base grades (low, ideal, normal, high,
 * invalid, mild, moderate, severe) have their own drawable pairs, as do the fever grades and the
 * four numbered states. The rank, BMI, body-fat and trend methods only delegate to a base grade,
 * so changing a base drawable changes every alias that points to it.
 */
package com.ralvalix.jkezt.utils;

import com.ralvalix.account.R;

/**
 * 测量等级的图标；selected 为 true 时取选中（大）图标。
 * 走势图的 rank1..rank6 依次是重度、中度、轻度、正常、理想、偏低。
 */
public final class StateIconUtils {

	public static int getLowIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_low_big : R.drawable.ls_jkez_state_low;
	}

	public static int getIdealIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_ideal_big : R.drawable.ls_jkez_state_ideal;
	}

	public static int getNormalIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_normal_big : R.drawable.ls_jkez_state_normal;
	}

	public static int getHighIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_high_big : R.drawable.ls_jkez_state_high;
	}

	public static int getInvalidIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_invalid_big : R.drawable.ls_jkez_state_invalid;
	}

	public static int getMildIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_mild_big : R.drawable.ls_jkez_state_mild;
	}

	public static int getModerateIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_moderate_big : R.drawable.ls_jkez_state_moderate;
	}

	public static int getSevereIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_severe_big : R.drawable.ls_jkez_state_severe;
	}

	/**
	 * false 为向上箭头，true 为向下箭头
	 */
	public static int getArrowIcon(boolean down) {
		// Unlike the grade getters, the flag here picks a direction, and there is no large
		// variant.
		return down ? R.drawable.ls_jkez_state_arrow_down : R.drawable.ls_jkez_state_arrow_up;
	}

	public static int getRank1Icon(boolean selected) {
		// Rank order runs from most severe at 1 down to low at 6, so rank 4 (normal) sits between
		// mild at 3 and ideal at 5.
		return getSevereIcon(selected);
	}

	public static int getRank2Icon(boolean selected) {
		return getModerateIcon(selected);
	}

	public static int getRank3Icon(boolean selected) {
		return getMildIcon(selected);
	}

	public static int getRank4Icon(boolean selected) {
		return getNormalIcon(selected);
	}

	public static int getRank5Icon(boolean selected) {
		return getIdealIcon(selected);
	}

	public static int getRank6Icon(boolean selected) {
		return getLowIcon(selected);
	}

	/**
	 * 体温等级 0 异常、1 正常、2 低烧、3 中度发烧、4 高烧、5 重度高烧
	 */
	public static int getAbnormalIcon(boolean selected) {
		// This is grade 0 of the temperature scale above. Grades 2 to 5 map in order to the four
		// fever getters below, and grade 1 has no getter of its own in this class.
		return selected ? R.drawable.ls_jkez_state_abnormal_big : R.drawable.ls_jkez_state_abnormal;
	}

	public static int getLowFeverIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_fever_low_big : R.drawable.ls_jkez_state_fever_low;
	}

	public static int getModerateFeverIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_fever_moderate_big : R.drawable.ls_jkez_state_fever_moderate;
	}

	public static int getHighFeverIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_fever_high_big : R.drawable.ls_jkez_state_fever_high;
	}

	public static int getSevereFeverIcon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_fever_severe_big : R.drawable.ls_jkez_state_fever_severe;
	}

	/**
	 * 四级状态 0..3（血氧：0 无结果、1 正常、2 偏低、3 偏高）
	 */
	public static int getState0Icon(boolean selected) {
		// Each numbered state has its own pair of drawables and shares none with the grade icons
		// above.
		return selected ? R.drawable.ls_jkez_state_0_big : R.drawable.ls_jkez_state_0;
	}

	public static int getState1Icon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_1_big : R.drawable.ls_jkez_state_1;
	}

	public static int getState2Icon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_2_big : R.drawable.ls_jkez_state_2;
	}

	public static int getState3Icon(boolean selected) {
		return selected ? R.drawable.ls_jkez_state_3_big : R.drawable.ls_jkez_state_3;
	}

	// 体重 BMI 的等级图标: 偏瘦、偏胖、肥胖、重度肥胖与血压的偏低、轻度、中度、重度共用图标

	public static int getThinIcon(boolean selected) {
		// Thin reuses the low pair, so a BMI underweight result and rank 6 show the same icon.
		return getLowIcon(selected);
	}

	public static int getOverweightIcon(boolean selected) {
		return getMildIcon(selected);
	}

	public static int getObeseIcon(boolean selected) {
		return getModerateIcon(selected);
	}

	public static int getSevereObeseIcon(boolean selected) {
		return getSevereIcon(selected);
	}

	// 体脂各项的等级图标: 超标

	public static int getOverIcon(boolean selected) {
		// Over-limit reuses the severe pair, the same icon as rank 1, severe obese and extra.
		return getSevereIcon(selected);
	}

	// 体脂趋势图的等级图标, 与上面的等级共用图标

	public static int getLowestIcon(boolean selected) {
		// The five trend grades run lowest, good, warn, bad, extra and reuse low, ideal, mild,
		// moderate and severe in that order; normal is skipped.
		return getLowIcon(selected);
	}

	public static int getGoodIcon(boolean selected) {
		return getIdealIcon(selected);
	}

	public static int getWarnIcon(boolean selected) {
		return getMildIcon(selected);
	}

	public static int getBadIcon(boolean selected) {
		return getModerateIcon(selected);
	}

	public static int getExtraIcon(boolean selected) {
		return getSevereIcon(selected);
	}
}
