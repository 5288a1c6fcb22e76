/*
 * Shows a BMI value with a status label and a scale that collapses and expands, sliding a pointer
 * to the value's place. setBMI sets the number, level, label and color. A one-shot layout listener
 * sizes the threshold labels from the measured width and computes pointerOffset. The shared
 * selected flag decides whether updatePointer expands or collapses the scale.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.fat.FatViewHelper;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

/** BMI 体质指数*/
public class BMIParamsView extends LinearLayout {
	RaiseNumberAnimTextView weightView;
	private TextView titleView;
	private TextView unitView;
	private LinearLayout numLayout;
	private LinearLayout colorLayout;
	LinearLayout resultLayout;
	private TextView warnText1;
	private TextView warnText2;
	private TextView warnText3;
	private TextView warnText4;
	private TextView statusView;
	private TextView clickView;
	private TextView pointerView;
	/**
	 * Read once by the layout listener, so only a value set before the first layout pass moves the
	 * pointer.
	 */
	float bmi;
	int level;
	int highLimit;
	int lowLimit;
	int midLimit;
	int pointerOffset;
	boolean selected = false;

	public BMIParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.ls_jkez_fat_params, null);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		unitView = (TextView) view.findViewById(R.id.tv_unit);
		unitView.setText("");
		titleView.setText("BMI");
		numLayout = (LinearLayout) view.findViewById(R.id.num);
		colorLayout = (LinearLayout) view.findViewById(R.id.color);
		resultLayout = (LinearLayout) view.findViewById(R.id.ll_result);
		warnText1 = (TextView) view.findViewById(R.id.tv_warn1);
		warnText2 = (TextView) view.findViewById(R.id.tv_warn2);
		warnText3 = (TextView) view.findViewById(R.id.tv_warn3);
		warnText4 = (TextView) view.findViewById(R.id.tv_warn4);
		statusView = (TextView) view.findViewById(R.id.tv_status);
		clickView = (TextView) view.findViewById(R.id.click);
		pointerView = (TextView) view.findViewById(R.id.pointer);
		weightView = (RaiseNumberAnimTextView) view
				.findViewById(R.id.tv_weight);
		weightView.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_ONE);
		weightView.setNumberWithAnim(bmi);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removing the listener first makes the measurement below run on the first
						// layout pass only.
						resultLayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						int widthPx = resultLayout.getMeasuredWidth();
						// highLimit is not written in this class; at its default 0 and widthPx
						// 480, offset is -2.4 and warnText1 gets (int)102.4 = 102 px.
						double offset = (highLimit - 24) * 48.0 / widthPx;
						// Each limit scales a fixed share of the measured width: at widthPx 480,
						// lowLimit is 100, midLimit 192 and magic 120.
						lowLimit = (int) (100.0 / 480 * widthPx);
						midLimit = (int) (192.0 / 480 * widthPx);
						int magic = (int) (120.0 / 480 * widthPx);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								(int) (lowLimit - offset),
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(0, 0, 0, 0);
						warnText1.setLayoutParams(layoutParams);
						layoutParams = new LinearLayout.LayoutParams(
								midLimit - lowLimit,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// At widthPx 480, s = 120 - 92/2 = 74, which is both warnText2's left
						// margin and the pointer's base offset.
						int s = magic - (midLimit - lowLimit) / 2;
						// widthPx cancels in the bmi term, leaving s + (bmi - 24) * 3.072; at
						// width 480 a bmi of 27 gives (int)(74 + 9.216) = 83, and a bmi still 0
						// gives (int)0.272 = 0.
						pointerOffset = (int) (s + (bmi - 24) * 48.0
								/ 60.0 / 5.0 * widthPx / 2.5 * 48.0 / widthPx);// 乘以48是因为转成dp
						layoutParams.setMargins(s, 0, 0, 0);
						warnText2.setLayoutParams(layoutParams);

						// midLimit / 5 is integer division; at width 480 this gives 96 - 38 = 58
						// px, placed after a left margin of midLimit.
						layoutParams = new LinearLayout.LayoutParams(
								(int) (96.0 / 480 * widthPx-midLimit / 5),
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(midLimit, 0, 0, 0);
						warnText3.setLayoutParams(layoutParams);

						// selected starts false, so the first layout pass sets it to true and
						// expands the scale with the pointer at the pointerOffset just computed.
						if (!selected) {
							selected = !selected;
							updatePointer(selected, pointerOffset);
						} else {
							selected = !selected;
							updatePointer(selected, pointerOffset);
						}
					}
				});
		// selected is still false, so the scale starts collapsed.
		if (!selected) {
			updatePointer(selected, 0);
		} else {
			updatePointer(selected, pointerOffset);
		}

		view.findViewById(R.id.ll_params_content).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// updatePointer gets the negated flag before the field is flipped, so it
						// sees the new state. Expanding passes pointerOffset. The collapse branch does
						// not use its offset.
						if (!selected) {
							updatePointer(!selected, pointerOffset);
						} else {
							updatePointer(!selected, pointerOffset);
						}
						selected = !selected;
					}
				});
		addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Expanding shows the pointer, number row and color bar and slides the pointer from 0 to
	 * offset over 1.5 s, holding the end position through fillAfter; collapsing hides all three
	 * and ignores offset.
	 */
	final void updatePointer(boolean expanded, int offset) {
		if (expanded) {
			TranslateAnimation animationRepair = new TranslateAnimation(0, offset, 0, 0);
			animationRepair.setDuration(1500);
			animationRepair.setFillAfter(true);
			pointerView.setVisibility(View.VISIBLE);
			numLayout.setVisibility(View.VISIBLE);
			colorLayout.setVisibility(View.VISIBLE);
			pointerView.setAnimation(animationRepair);
			clickView.setBackgroundResource(R.drawable.ls_jkez_point_up);
		} else {
			numLayout.setVisibility(View.GONE);
			colorLayout.setVisibility(View.GONE);
			pointerView.setVisibility(View.GONE);
			clickView.setBackgroundResource(R.drawable.ls_jkez_point_down);
		}
	}

	public final int getLevel() {
		return level;
	}

	public void setBMI(float bmi) {
		// Zero returns before any change, so level and all labels keep their previous values.
		if(bmi ==0){
			return;
		}
		this.bmi = bmi;
		// Levels 1 to 5 pick a status label; another level keeps the old label but is still
		// colored.
		level = BpStatusCalculator.getBmiLevel(bmi);
		weightView.setNumberWithAnim(bmi);
		if (bmi != 0) {
			warnText1.setText("18.5");
			warnText2.setText("24.0");
			warnText3.setText("27.0");
			warnText4.setText("30.0");
		}
		switch (level) {
		case 1:
			statusView.setText("偏瘦");
			break;
		case 2:
			statusView.setText("健康");
			break;
		case 3:
			statusView.setText("偏胖");
			break;
		case 4:
			statusView.setText("肥胖");
			break;
		case 5:
			statusView.setText("重度肥胖");
		}
		statusView.setTextColor(FatViewHelper.colorForLevel(level));
	}
}
