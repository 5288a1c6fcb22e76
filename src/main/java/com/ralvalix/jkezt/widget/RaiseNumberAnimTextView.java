/*
 * Text view whose setNumberWithAnim runs a one-second ValueAnimator from 0 to the target and hands
 * each frame's value to NumberAnimUpdateListener.
 */
package com.ralvalix.jkezt.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从0增长到目标值的文本，按 showType 显示为整数或一、两位小数
 */
public class RaiseNumberAnimTextView extends TextView {

	public enum ShowType {
		INT, FLOAT_ONE, FLOAT_TWO
	}

	private static final long DURATION = 1000;

	ShowType showType = ShowType.INT;

	public RaiseNumberAnimTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShowType(ShowType showType) {
		this.showType = showType;
	}

	public void setNumberWithAnim(int number) {
		ValueAnimator animator = ValueAnimator.ofInt(0, number);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new NumberAnimUpdateListener(this));
		animator.start();
	}

	/**
	 * 按 showType 显示；INT 时取整数部分
	 */
	public void setNumberWithAnim(float number) {
		if (showType == ShowType.INT) {
			// Casting truncates, so 3.9 animates to 3 on an integer animator.
			setNumberWithAnim((int) number);
			return;
		}
		// ofFloat frames carry Float values while ofInt frames carry Integer values, so the shared
		// update listener receives either type.
		ValueAnimator animator = ValueAnimator.ofFloat(0, number);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new NumberAnimUpdateListener(this));
		animator.start();
	}
}
