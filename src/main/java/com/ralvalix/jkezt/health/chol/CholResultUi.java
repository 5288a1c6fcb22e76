/*
 * Fills the cholesterol result screen from one reading and, optionally, the previous one.
 * showResult parses the five values, treating null as 0, and picks which value drives the ring. It
 * then builds a CholProgressAnimator for that value, writes each number or "--", and colors the
 * texts from the status codes. Finally it shows the change in total cholesterol against the last
 * reading and starts the animation thread. All state is static and shared between calls, so
 * setRange must run first; until then minRange and maxRange are 0.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;
import android.widget.TextView;

import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

public final class CholResultUi {

	/**
	 * Replaced on every showResult or startAnimation call; it holds the most recent animator.
	 */
	public static CholProgressAnimator animator;
	private static CholView cholView;
	private static float cholValue, hdlValue, ldlValue, tgValue;
	private static float previousCholValue;
	private static float fifthValue;
	private static float minRange;
	private static float maxRange;

	public static void setRange(float min, float max) {
		minRange = min;
		maxRange = max;
	}

	/**
	 * description:粗略显示测量结果
	 * **/
	public static void showResult(CholData cholData, CholData lastCholData,// 上次测量数据需要做比较。
			RaiseNumberAnimTextView labelText, TextView cholkIndexText, // 标签文字
			TextView timePintText, TextView cholIndexltgText,// 时间文字,与上次测量比较文字
			CholView cholView,// 圆圈view
			RaiseNumberAnimTextView cholIndexText,// 胆固醇数值
			RaiseNumberAnimTextView cholHDLIndexText,// 高密度胆固醇数值
			RaiseNumberAnimTextView cholLDLIndexText,// 低密度胆固醇数值
			RaiseNumberAnimTextView cholTGIndexText,// 甘油三酯数值
			RaiseNumberAnimTextView cholFifthIndexText// 第五个值
	) {
		String testTime = DateUtils.formatDate(DateUtils.parseDate(cholData.getTestTime()));
		CholResultUi.cholView = cholView;
		if (cholData.getCholValue() == null) {
			cholValue = 0f;
		} else {
			cholValue = NumberUtils.parseFloat(cholData.getCholValue());
		}
		if (cholData.getHdlValue() == null) {
			hdlValue = 0f;
		} else {
			hdlValue = NumberUtils.parseFloat(cholData.getHdlValue());
		}
		if (cholData.getLdlValue() == null) {
			ldlValue = 0f;
		} else {
			ldlValue = NumberUtils.parseFloat(cholData.getLdlValue());
		}
		if (cholData.getTgValue() == null) {
			tgValue = 0f;
		} else {
			tgValue = NumberUtils.parseFloat(cholData.getTgValue());
		}
		if (cholData.getFifthValue() == null) {
			fifthValue = 0f;
		} else {
			fifthValue = NumberUtils.parseFloat(cholData.getFifthValue());
		}
		// With no earlier reading the baseline is 0, and no change is shown.
		if (lastCholData == null) {
			previousCholValue = 0;
		} else {
			previousCholValue = NumberUtils.parseFloat(lastCholData.getCholValue());
		}

		// The ring value is chosen in order. When total cholesterol is 0 and exactly one of TG,
		// LDL or HDL is nonzero, that value drives the ring and its classified level sets the
		// colors. Otherwise total cholesterol drives it.
		if (cholValue == 0 && hdlValue == 0 && ldlValue == 0 && tgValue != 0) {
			animator = new CholProgressAnimator(CholResultUi.cholView, tgValue,
					minRange, maxRange);
			CholResultUi.cholView.setStatusColors(CholAdapter
					.classify(tgValue));
		} else if (cholValue == 0 && hdlValue == 0 && ldlValue != 0
				&& tgValue == 0) {
			animator = new CholProgressAnimator(CholResultUi.cholView, ldlValue,
					minRange, maxRange);
			CholResultUi.cholView.setStatusColors(CholAdapter
					.classify(ldlValue));
		} else if (cholValue == 0 && hdlValue != 0 && ldlValue == 0
				&& tgValue == 0) {
			animator = new CholProgressAnimator(CholResultUi.cholView, hdlValue,
					minRange, maxRange);
			CholResultUi.cholView.setStatusColors(CholAdapter
					.classify(hdlValue));
		} else if (cholValue != 0) {
			animator = new CholProgressAnimator(CholResultUi.cholView,
					cholValue, minRange, maxRange);// 如果是总胆固醇
		} else if (cholValue == 0 && hdlValue == 0 && ldlValue == 0
				&& tgValue == 0) {
			// When every value is 0, or when two or more of HDL, LDL and TG are set, the ring is
			// driven by cholValue, which is 0 in these branches.
			animator = new CholProgressAnimator(CholResultUi.cholView,
					cholValue, minRange, maxRange);
		} else if (cholValue == 0 && hdlValue != 0 && ldlValue == 0
				&& tgValue != 0) {
			animator = new CholProgressAnimator(CholResultUi.cholView,
					cholValue, minRange, maxRange);
		} else {
			animator = new CholProgressAnimator(CholResultUi.cholView,
					cholValue, minRange, maxRange);
		}

		// The reading's overall status colors the label and the total cholesterol text; the HDL,
		// LDL and TG texts use their own status codes.
		int statusColor = CholProgressAnimator.getStatusColor(cholData.getStatus());// 状态颜色

		timePintText.setText("测量时间：" + testTime);
		cholIndexText.setShowType(ShowType.FLOAT_TWO);
		// A value of 0, which includes a missing one, shows "--" instead of an animated number.
		if (cholValue == 0) {
			cholIndexText.setText("--");
		} else {
			cholIndexText.setNumberWithAnim(cholValue);// 胆固醇值
		}

		cholHDLIndexText.setShowType(ShowType.FLOAT_TWO);
		if (hdlValue == 0) {
			cholHDLIndexText.setText("--");
		} else {
			cholHDLIndexText.setNumberWithAnim(hdlValue);// 高密度胆固醇值
		}
		cholLDLIndexText.setShowType(ShowType.FLOAT_TWO);
		if (ldlValue == 0) {
			cholLDLIndexText.setText("--");
		} else {
			cholLDLIndexText.setNumberWithAnim(ldlValue);// 低密度胆固醇值
		}
		cholTGIndexText.setShowType(ShowType.FLOAT_TWO);
		if (tgValue == 0) {
			cholTGIndexText.setText("--");
		} else {
			cholTGIndexText.setNumberWithAnim(tgValue);// 甘油三酯值
		}

		cholFifthIndexText.setShowType(ShowType.FLOAT_TWO);
		if (fifthValue == 0) {
			cholFifthIndexText.setText("--");
		} else {
			cholFifthIndexText.setNumberWithAnim(fifthValue);// 第五个值
		}
		// 给各个值赋上颜色
		labelText.setTextColor(statusColor);
		cholHDLIndexText.setTextColor(CholProgressAnimator
				.getStatusColor(cholData.getHdlStatus()));
		cholLDLIndexText.setTextColor(CholProgressAnimator
				.getStatusColor(cholData.getLdlStatus()));
		cholTGIndexText.setTextColor(CholProgressAnimator
				.getStatusColor(cholData.getTgStatus()));
		cholIndexText.setTextColor(statusColor);
		labelText.setTextSize(40f);
		cholkIndexText.setTextColor(statusColor);
		cholkIndexText.setText("mmol/L");
		cholkIndexText.setVisibility(View.INVISIBLE);

		// These overwrite the label color set above with the color and status text the ring view
		// currently holds.
		labelText.setTextColor(animator.getColor());
		labelText.setText(animator.getLabel());

		// With a previous reading, the change is the current total minus the previous total. For
		// example, 5.2 now against 4.8 before reports a rise of 0.4, formatted by
		// formatTwoDecimals.
		if (lastCholData == null) {
			cholIndexltgText.setText("");
		} else if (cholValue > previousCholValue) {
			cholIndexltgText.setText("与上次测量相比上升"
					+ NumberUtils.formatTwoDecimals(cholValue - previousCholValue)
					+ "mmol/L");
		} else if (cholValue < previousCholValue) {
			cholIndexltgText.setText("与上次测量相比下降"
					+ NumberUtils.formatTwoDecimals(previousCholValue - cholValue)
					+ "mmol/L");
		} else if (cholValue == previousCholValue) {
			cholIndexltgText.setText("与上次测量相比无变化");
		}

		// A failure to start the animation thread is printed and otherwise ignored, leaving the
		// texts already set.
		try {
			animator.animThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Animates the ring with value 0, which animateProgress fills in 20 steps of 18 toward a max
	 * of 360, using the stored range.
	 */
	public static void startAnimation(CholView valuesView) {
		animator = new CholProgressAnimator(valuesView,
				0f, minRange, maxRange);
		animator.animThread.start();
	}

}
