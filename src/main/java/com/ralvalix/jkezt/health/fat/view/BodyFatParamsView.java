/*
 * Shows a body fat percentage with a status label, four age- and gender-dependent threshold labels
 * and a collapsible scale with a sliding pointer. setBodyfat updates only the animated number;
 * setParams sets level, label, color and thresholds. A one-shot layout listener sizes and offsets
 * the four labels from the measured width, computes pointerOffset from the bodyFat held at that
 * moment and expands the scale. Taps on the content row then toggle it through updatePointer and
 * the shared selected flag.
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

/** 体脂率 */
public class BodyFatParamsView extends LinearLayout {
	RaiseNumberAnimTextView weightView;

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
	 * Read by the layout listener only once, so pointerOffset and warnText1's width reflect the
	 * value set before the first layout pass.
	 */
	float bodyFat;
	int level, unusedL, unusedM, unusedN;
	int pointerOffset;
	boolean selected = false;

	public BodyFatParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.ls_jkez_bodyfat_params, null);
		numLayout = (LinearLayout) view.findViewById(R.id.num);
		colorLayout = (LinearLayout) view.findViewById(R.id.color);
		resultLayout = (LinearLayout) view.findViewById(R.id.ll_result);
		clickView = (TextView) view.findViewById(R.id.click);
		statusView = (TextView) view.findViewById(R.id.tv_status);
		warnText1 = (TextView) view.findViewById(R.id.tv_warn1);
		warnText2 = (TextView) view.findViewById(R.id.tv_warn2);
		warnText3 = (TextView) view.findViewById(R.id.tv_warn3);
		warnText4 = (TextView) view.findViewById(R.id.tv_warn4);
		pointerView = (TextView) view.findViewById(R.id.pointer);
		weightView = (RaiseNumberAnimTextView) view
				.findViewById(R.id.tv_weight);
		weightView.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_ONE);
		weightView.setNumberWithAnim(bodyFat);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						resultLayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);

						int widthPx = resultLayout.getMeasuredWidth();
						// offset grows with bodyFat and shrinks warnText1; at widthPx 480 and
						// bodyFat 0 it is -15.1015 * 48 / 480, about -1.51, so warnText1 gets
						// (int)(452 + 1.51) = 453 px.
						double offset = (bodyFat - 15.1015) * 48.0 / widthPx;
						// Both widths scale with the measured width: at widthPx 480, w1 is 452 and
						// w2 is 52.
						int w1 = (int) (452.0 / 480 * widthPx);
						int w2 = (int) ((505.0 - 453.0) / 480.0 * widthPx);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								(int) (w1 - offset),
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(0, 0, 0, 0);
						warnText1.setLayoutParams(layoutParams);
						layoutParams = new LinearLayout.LayoutParams(
								w2, LinearLayout.LayoutParams.WRAP_CONTENT);
						int s = (int) (452.0 / 480.0 * widthPx);
						// At widthPx 480 this reduces to 452 + 0.3328 * (bodyFat - 20.1015), so
						// bodyFat 25.1015 gives (int)453.66 = 453; the ratio w2 / widthPx keeps
						// the bodyFat term nearly independent of width.
						pointerOffset = (int) (s + (bodyFat - 20.1015) * 48.0
								/ 60.0 / 5.0 * w2 / 2.5 * 48.0 / widthPx);// 乘以48是因为转成dp
						// warnText2 starts at s and is w2 wide, so warnText3 below starts at s +
						// w2, 504 px at width 480.
						layoutParams.setMargins(s, 0, 0, 0);
						warnText2.setLayoutParams(layoutParams);

						// 5.5 / 2.5 * w2 / 5 is 0.44 * w2, 22 px at width 480.
						layoutParams = new LinearLayout.LayoutParams(
								(int) (5.5 / 2.5 * w2 / 5),
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(s + w2, 0, 0, 0);
						warnText3.setLayoutParams(layoutParams);

						layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// warnText4 fills the rest after a margin of 555/480 of the width, 555 px
						// at width 480.
						layoutParams.setMargins((int) (555 / 480.0 * widthPx),
								0, 0, 0);
						warnText4.setLayoutParams(layoutParams);

						// selected starts false, so the first layout pass flips it to true and
						// expands the scale at the pointerOffset just computed.
						if (!selected) {
							selected = !selected;
							updatePointer(selected, pointerOffset);
						} else {
							selected = !selected;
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
						// The new state goes to updatePointer before the field is flipped.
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
	 * Expanding shows pointer, number row and color bar and slides the pointer from 0 to offset
	 * over 1.5 s, held there by fillAfter; collapsing hides all three, ignores offset and swaps
	 * the click view's background drawable.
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
	 * Changes only the stored value and the number; level, label and thresholds come from
	 * setParams.
	 */
	public void setBodyfat(float value) {
		this.bodyFat = value;
		weightView.setNumberWithAnim(bodyFat);
	}

	/**
	 * Arguments come as age then gender, the reverse of BMRParamsView.setParams. level is updated
	 * before the zero check, so a zero value changes level but leaves every label as it was.
	 */
	public void setParams(float bodyfat, int age, int gender) {
		this.bodyFat = bodyfat;
		level = BpStatusCalculator.getBodyFatLevel(bodyfat, age, gender);
		if(bodyfat==0){
			return;
		}
		// Levels 1 to 5 set a label; another level keeps the old label but still gets its color.
		switch (level) {
		case 1:
			statusView.setText("瘦");
			break;
		case 2:
			statusView.setText("标准");
			break;
		case 3:
			statusView.setText("偏瘦");
			break;
		case 4:
			statusView.setText("偏胖");
			break;
		case 5:
			statusView.setText("胖");
			break;
		}
		statusView.setTextColor(FatViewHelper.colorForLevel(level));
		// Gender 1 uses the first table and every other value the second; both send age 15 or less
		// to the first row, and gender 1 at age 35 gets 15.1, 20.1, 25.1 and 30.1.
		if (gender == 1) {
			if (age <= 15) {
				warnText1.setText("13.1");
				warnText2.setText("18.1");
				warnText3.setText("23.1");
				warnText4.setText("28.1");
			} else if (age >= 16 && age <= 19){
				warnText1.setText("12.1");
				warnText2.setText("17.1");
				warnText3.setText("22.1");
				warnText4.setText("28.1");
			} else if (age >= 20 && age <= 29) {
				warnText1.setText("14.1");
				warnText2.setText("19.1");
				warnText3.setText("24.1");
				warnText4.setText("29.1");
			} else if (age >= 30 && age <= 39) {
				warnText1.setText("15.1");
				warnText2.setText("20.1");
				warnText3.setText("25.1");
				warnText4.setText("30.1");
			}else if (age >= 40 && age <= 49) {
				warnText1.setText("16.1");
				warnText2.setText("21.1");
				warnText3.setText("26.1");
				warnText4.setText("31.1");
			}else if (age >= 50 && age <= 60) {
				warnText1.setText("17.1");
				warnText2.setText("22.1");
				warnText3.setText("27.1");
				warnText4.setText("32.1");
			}else {
				warnText1.setText("18.1");
				warnText2.setText("22.1");
				warnText3.setText("30.1");
				warnText4.setText("33.1");
			}
		} else {
			 if (age <= 15) {
				warnText1.setText("13.1");
				warnText2.setText("18.1");
				warnText3.setText("23.1");
				warnText4.setText("28.1");
			} else if (age >= 16 && age <= 19){
				warnText1.setText("17.1");
				warnText2.setText("22.1");
				warnText3.setText("27.1");
				warnText4.setText("32.1");
			} else if (age >= 20 && age <= 29) {
				warnText1.setText("19.1");
				warnText2.setText("24.1");
				warnText3.setText("29.1");
				warnText4.setText("34.1");
			} else if (age >= 30 && age <= 39) {
				warnText1.setText("20.1");
				warnText2.setText("25.1");
				warnText3.setText("30.1");
				warnText4.setText("35.1");
			}else if (age >= 40 && age <= 49) {
				warnText1.setText("21.1");
				warnText2.setText("26.1");
				warnText3.setText("31.1");
				warnText4.setText("36.1");
			}else  {
				warnText1.setText("22.1");
				warnText2.setText("27.1");
				warnText3.setText("32.1");
				warnText4.setText("37.1");
			}
		}
	}
}
