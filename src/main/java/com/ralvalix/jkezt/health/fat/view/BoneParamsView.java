/*
 * Shows bone mass with a status label, two weight- and gender-dependent reference labels and a
 * collapsible scale. setBone updates only the animated number; setParams sets level, label, color
 * and references. A one-shot layout listener sizes the labels from the measured width and expands
 * the scale, and taps on the content row toggle it through the shared selected flag.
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

/** 骨量 */
public class BoneParamsView extends LinearLayout {
	RaiseNumberAnimTextView weightView;
	private LinearLayout numLayout;
	private LinearLayout colorLayout;

	LinearLayout resultLayout;

	private TextView warnText1;

	private TextView warnText2;

	private TextView statusView;

	private TextView clickView;
	private TextView pointerView;
	/**
	 * Read once by the layout listener, so warnText1's width follows the value set before the
	 * first layout pass.
	 */
	float boneMass;
	int level, unusedG, unusedH, unusedI;
	int pointerOffset;
	boolean selected = false;

	public BoneParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.ls_jkez_bone_params, null);
		numLayout = (LinearLayout) view.findViewById(R.id.num);
		colorLayout = (LinearLayout) view.findViewById(R.id.color);
		resultLayout = (LinearLayout) view.findViewById(R.id.ll_result);
		// 箭头点击
		clickView = (TextView) view.findViewById(R.id.click);
		warnText1 = (TextView) view.findViewById(R.id.tv_warn1);
		warnText2 = (TextView) view.findViewById(R.id.tv_warn2);
		// 状态
		statusView = (TextView) view.findViewById(R.id.tv_status);
		pointerView = (TextView) view.findViewById(R.id.pointer);
		weightView = (RaiseNumberAnimTextView) view
				.findViewById(R.id.tv_weight);
		weightView.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_ONE);
		weightView.setNumberWithAnim(boneMass);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						resultLayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);

						int widthPx = resultLayout.getMeasuredWidth();
						// At widthPx 480, s1 is 241 and s2 is 144, so a boneMass of 2.5 gives
						// warnText1 (int)(241 + 0.2 * 144) = 269 px.
						int s1 = (int) (241.0 / 480.0 * widthPx);
						int s2 = (int) (0.3 * widthPx);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								(int) (s1+boneMass/12.5*s2),
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(0, 0, 0, 0);
						warnText1.setLayoutParams(layoutParams);
						layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(s1, 0, 0, 0);
						warnText2.setLayoutParams(layoutParams);

						// On the first pass selected is false, so it becomes true and the scale
						// expands with offset 0, which leaves the pointer where the layout put it.
						if (!selected) {
							selected = !selected;
							updatePointer(selected, 0);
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
						// Expanding passes 0 and collapsing ignores its offset, so taps never
						// translate the pointer; the negated flag gives updatePointer the new
						// state before the field flips.
						if (!selected) {
							updatePointer(!selected, 0);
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
	 * Expanding shows the scale and runs a 1.5 s horizontal slide from 0 to offset, held by
	 * fillAfter; collapsing hides it.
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
	 * Changes only the stored value and the number; level and labels come from setParams.
	 */
	public void setBone(float value) {
		boneMass = value;
		weightView.setNumberWithAnim(boneMass);
	}

	public void setParams(float boneMass, float weight, int gender) {
		this.boneMass = boneMass;
		// level is set before the zero check, so a zero boneMass still changes level while the
		// labels keep their old text.
		level = BpStatusCalculator.getBoneLevel(boneMass, weight, gender);
		if(boneMass==0f){
			return;
		}
		// Gender 1 splits weight at 60 and 75, any other gender at 45 and 60, with both bounds
		// inside the middle band; gender 1 at weight 70 shows 2.8 and 3.0.
		if (gender == 1) {
			if(weight<60){
				warnText1.setText("2.4");
				warnText2.setText("2.6");
			}else if(weight<=75&&weight>=60){
				warnText1.setText("2.8");
				warnText2.setText("3.0");
			}else if(weight>75){
				warnText1.setText("3.1");
				warnText2.setText("3.3");
			}
		} else {
			 if(weight<45){
				warnText1.setText("1.7");
				warnText2.setText("1.9");
			}else if(weight<=60&&weight>=45){
				warnText1.setText("2.1");
				warnText2.setText("2.3");
			}else if(weight>60){
				warnText1.setText("2.4");
				warnText2.setText("2.6");
			}
		}
		// Levels 1 to 3 set a label; another level keeps the old label but still gets its color.
		switch (level) {
			case 1:
				statusView.setText("不足");
				break;
			case 2:
				statusView.setText("标准");
				break;
			case 3:
				statusView.setText("优");
				break;
		}
		statusView.setTextColor(FatViewHelper.colorForLevel(level));
	}
}
