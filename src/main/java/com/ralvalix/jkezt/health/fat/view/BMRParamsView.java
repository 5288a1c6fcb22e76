/*
 * Shows a basal metabolic rate with a status label, an age- and gender-dependent reference label
 * and a collapsible scale with a pointer. setBmr only updates the animated number, while setParams
 * sets level, label, color and reference text. A one-shot layout listener sizes the reference
 * label and computes pointerOffset but leaves the scale collapsed; taps on the content row then
 * toggle it through updatePointer.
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

/** BMR基础代谢 */
public class BMRParamsView extends LinearLayout {
	RaiseNumberAnimTextView weightView;
	private LinearLayout numLayout;
	private LinearLayout colorLayout;

	LinearLayout resultLayout;

	private TextView warnText1;

	private TextView statusView;
	private TextView clickView;
	private TextView pointerView;
	/**
	 * Whatever bmr is held at the first layout pass fixes pointerOffset; later setters do not
	 * recompute it.
	 */
	int bmr;
	int level, unusedG, unusedH, unusedI;
	int pointerOffset;
	boolean selected = false;
	

	public BMRParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.ls_jkez_bmr_params, null);

		numLayout = (LinearLayout) view.findViewById(R.id.num);
		colorLayout = (LinearLayout) view.findViewById(R.id.color);
		resultLayout = (LinearLayout) view.findViewById(R.id.ll_result);
		clickView = (TextView) view.findViewById(R.id.click);
		// 状态
		statusView = (TextView) view.findViewById(R.id.tv_status);
		warnText1 = (TextView) view.findViewById(R.id.tv_warn1);
		pointerView = (TextView) view.findViewById(R.id.pointer);

		weightView = (RaiseNumberAnimTextView) view
				.findViewById(R.id.tv_weight);
		weightView.setShowType(RaiseNumberAnimTextView.ShowType.INT);
		weightView.setNumberWithAnim(bmr);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						resultLayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						int widthPx = resultLayout.getMeasuredWidth();
						// w1 is a fifth of the measured width, e.g. 96 px at 480.
						int w1 = (int) (widthPx * 24.0 / 120.0);

						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								w1,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(0, 0, 0, 0);
						warnText1.setLayoutParams(layoutParams);
						// The width does not enter here: the formula reduces to 0.31 * (bmr - 84)
						// + 45, so bmr 1284 gives 417 and bmr 0 gives (int)18.96 = 18.
						pointerOffset = (int) ((bmr - 84.0) * 1.2 / 5
								/ 24.0 * 31 + 45);

						// selected is not flipped here, so after layout the scale is still
						// collapsed and the first tap expands it with pointerOffset.
						if (!selected) {
							updatePointer(selected, 0);
						} else {
							updatePointer(selected, pointerOffset);
						}
					}

				});
		if (!selected) {
			updatePointer(selected, 0);
		} else {
			updatePointer(selected, pointerOffset);
		}

		view.findViewById(R.id.ll_params_content).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {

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
	 * Expanding shows the scale and slides the pointer from 0 to offset over 1.5 s, held by
	 * fillAfter; collapsing hides it and ignores offset.
	 */
	final void updatePointer(boolean expanded, int offset) {
		if (expanded) {
			TranslateAnimation animationRepair = new TranslateAnimation(0,
					offset, 0, 0);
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

	/**
	 * Updates only the stored value and the number; level, status and reference text are left to
	 * setParams.
	 */
	public void setBmr(int bmr) {
		this.bmr = bmr;
		weightView.setNumberWithAnim(bmr);
	}

	/**
	 * Gender comes before age here. The level is computed before the zero check, so a zero bmr
	 * still overwrites level while the labels keep their old text.
	 */
	public void setParams(int bmr, int gender, int age) {
		this.bmr = bmr;
		level = BpStatusCalculator.getBmrLevel(bmr, gender, age);
		if(bmr==0){
			return;
		}
		// Levels 1 to 3 set a label; any other level keeps the previous label but still sets its
		// color.
		switch (level) {
		case 1:
			statusView.setText("偏低");
			break;
		case 2:
			statusView.setText("标准");
			break;
		case 3:
			statusView.setText("优");
			break;
		}
		statusView.setTextColor(FatViewHelper.colorForLevel(level));

		// Gender 1 uses the first table and every other value the second; ages up to 2, negative
		// ones included, take the first row and 70 or more the last, so gender 1 at age 35 shows
		// 1170 and any other gender at 35 shows 1500.
		if (gender == 1) {
			if (age <= 2) {
				warnText1.setText("700");
			} else if (age >= 3 && age <= 5) {
				warnText1.setText("860");
			} else if (age >= 6 && age <= 8) {
				warnText1.setText("1000");
			} else if (age >= 9 && age <= 11) {
				warnText1.setText("1180");
			} else if (age >= 12 && age <= 14) {
				warnText1.setText("1340");
			} else if (age >= 15 && age <= 17) {
				warnText1.setText("1300");
			} else if (age >= 18 && age <= 29) {
				warnText1.setText("1210");
			} else if (age >= 30 && age <= 49) {
				warnText1.setText("1170");
			} else if (age >= 50 && age <= 69) {
				warnText1.setText("1110");
			} else {
				warnText1.setText("1010");
			}
		} else {
			if (age <= 2) {
				warnText1.setText("700");
			} else if (age >= 3 && age <= 5) {
				warnText1.setText("900");
			} else if (age >= 6 && age <= 8) {
				warnText1.setText("1090");
			} else if (age >= 9 && age <= 11) {
				warnText1.setText("1290");
			} else if (age >= 12 && age <= 14) {
				warnText1.setText("1480");
			} else if (age >= 15 && age <= 17) {
				warnText1.setText("1610");
			} else if (age >= 18 && age <= 29) {
				warnText1.setText("1550");
			} else if (age >= 30 && age <= 49) {
				warnText1.setText("1500");
			} else if (age >= 50 && age <= 69) {
				warnText1.setText("1350");
			} else {
				warnText1.setText("1220");
			}

		}
	}
}
