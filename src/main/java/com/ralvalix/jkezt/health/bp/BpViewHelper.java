/*
 * Static helpers that drive the measuring panel. showMeasuring clears the numbers to "--",
 * switches to the scanning picture and starts its rotation. showMeasureStart stops the rotation
 * and shows the start picture. The two result methods set the level and pointer, animate the three
 * numbers and colour the pressure texts by level. isMeasuring is the only shared state:
 * showMeasuring sets it and showMeasureStart clears it.
 */
package com.ralvalix.jkezt.health.bp;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 血压显示的一些方法
 */
public final class BpViewHelper {
	/** 是否正在测量 */
	private static boolean isMeasuring;

	/**
	 * 显示正在测量中
	 */
	public static void showMeasuring(Context context, ImageView ivBackground,
			TextView tvStateLevel, ImageView ivStatePointer,
			ImageView ivStateEnd, TextView tvDiastolicPressure,
			TextView tvSystolicPressure, TextView tvPulseNum, TextView tvTime) {
		// This flag is set here and cleared only in showMeasureStart.
		isMeasuring = true;
		ivStateEnd.setBackgroundResource(R.drawable.ls_jkez_bp_pic_measuring);
		ivStatePointer.setBackgroundResource(R.drawable.ls_jkez_bp_pic_arrow);
		ivBackground
				.setBackgroundResource(R.drawable.ls_jkez_bp_pic_scanning);
		// Tagging the view with the drawable id lets code read back which picture is shown, since
		// a view cannot report its background's resource id.
		ivBackground.setTag(R.drawable.ls_jkez_bp_pic_scanning);
		// Both pressure texts go back to black because the result methods recolour them by level.
		tvDiastolicPressure.setTextColor(context.getResources().getColor(R.color.ls_jkez_Black));
		tvSystolicPressure.setTextColor(context.getResources().getColor(R.color.ls_jkez_Black));
		tvDiastolicPressure.setText("--");
		tvSystolicPressure.setText("--");
		tvPulseNum.setText("--");
		tvTime.setText(" ");
		tvStateLevel.setText("");

		// Rotation starts after the scanning picture is in place, and the pointer is turned back
		// to 0.
		BpLevelHelper.startRotation(ivBackground);
		BpLevelHelper.rotateTo(ivStatePointer, 0);
	}

	/**
	 * 显示开始测量状态
	 */
	public static void showMeasureStart(ImageView ivStartOrOver,
			ImageView ivStateEnd) {
		isMeasuring = false;
		// Rotation is stopped on the view before its picture changes to the start image, which is
		// also recorded in the tag.
		BpLevelHelper.stopRotation(ivStartOrOver);
		ivStateEnd
				.setBackgroundResource(R.drawable.ls_jkez_bp_pic_measurement);
		ivStartOrOver.setBackgroundResource(R.drawable.ls_jkez_bp_pic_start);
		ivStartOrOver.setTag(R.drawable.ls_jkez_bp_pic_start);
	}

	/**
	 * 设置文本内容
	 */
	public static void setTextSafe(TextView textView, String content) {
		// Sets the text as given with no checks, so a null content goes straight to the TextView.
		textView.setText(content);
	}

	/**
	 * 以带动画的方式显示测量结果
	 */
	public static void showMeasureResult(BpData bpData,
			ImageView ivStartOrOver, TextView tvStateLevel,
			ImageView ivStatePointer, ImageView ivStateEnd,
			RaiseNumberAnimTextView tvDiastolicPressureAnim,
			RaiseNumberAnimTextView tvSystolicPressure,
			RaiseNumberAnimTextView tvPulseNumAnim, TextView tvTime) {
		// 设置血压状态
		BpLevelHelper.setBpLevel(bpData.getPcp(), bpData.getPdp(),
				ivStartOrOver, tvStateLevel, ivStatePointer);
		// 显示数值
		tvTime.setText(DateUtils.formatDate(
				DateUtils.parseDate(bpData.getTime())));
		// Each number view is switched to integer display before its animation starts; the values
		// come from pcp, pdp and pm in that order.
		tvDiastolicPressureAnim.setShowType(ShowType.INT);
		tvDiastolicPressureAnim.setNumberWithAnim(bpData.getPcp());

		tvSystolicPressure.setShowType(ShowType.INT);
		tvSystolicPressure.setNumberWithAnim(bpData.getPdp());

		tvPulseNumAnim.setShowType(ShowType.INT);
		tvPulseNumAnim.setNumberWithAnim(bpData.getPm());

		// Only this variant switches the end picture to the finished image;
		// showMeasureResultWithTime has no ivStateEnd parameter.
		ivStateEnd.setBackgroundResource(R.drawable.ls_jkez_bp_pic_end_measurements);
		// 设置血压变色
		BpLevelHelper.setBpTextColor(bpData.getPcp(), bpData.getPdp(),
				tvDiastolicPressureAnim, tvSystolicPressure);
	}

	/**
	 * 以带动画的方式显示测量结果，时间前加上说明文字
	 */
	public static void showMeasureResultWithTime(BpData bpData,
			ImageView ivStartOrOver, TextView tvStateLevel,
			ImageView ivStatePointer,
			RaiseNumberAnimTextView tvDiastolicPressureAnim,
			RaiseNumberAnimTextView tvSystolicPressure,
			RaiseNumberAnimTextView tvPulseNumAnim, TextView tvTime) {
		// 设置血压状态
		BpLevelHelper.setBpLevel(bpData.getPcp(), bpData.getPdp(),
				ivStartOrOver, tvStateLevel, ivStatePointer);
		// 显示数值
		tvTime.setText("测量时间：" + DateUtils.formatDate(
				DateUtils.parseDate(bpData.getTime())));
		// Same sequence as showMeasureResult, except for the label before the time and no change
		// to the end picture.
		tvDiastolicPressureAnim.setShowType(ShowType.INT);
		tvDiastolicPressureAnim.setNumberWithAnim(bpData.getPcp());

		tvSystolicPressure.setShowType(ShowType.INT);
		tvSystolicPressure.setNumberWithAnim(bpData.getPdp());

		tvPulseNumAnim.setShowType(ShowType.INT);
		tvPulseNumAnim.setNumberWithAnim(bpData.getPm());

		// 设置血压变色
		BpLevelHelper.setBpTextColor(bpData.getPcp(), bpData.getPdp(),
				tvDiastolicPressureAnim, tvSystolicPressure);
	}
}
