/*
 * Shows one muscle reading as an animated number with a status label and a collapsible scale whose
 * two threshold texts depend on sex and age. The constructor inflates the layout, hands this view
 * to a click listener and a layout listener, and starts collapsed. Callers then use setParams to
 * fix the level, label and thresholds, and setMuscle to animate the number. Showing, hiding and
 * sliding the pointer all go through updatePointer.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.health.fat.FatViewHelper;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

public class MuscleParamsView extends LinearLayout {
	private LinearLayout numberContainer;
	private LinearLayout colorContainer;
	LinearLayout resultContainer;
	private TextView warn1Text;
	private TextView warn2Text;
	private TextView clickText;
	private TextView statusText;
	private TextView pointerView;
	RaiseNumberAnimTextView weightView;
	/**
	 * Only the constructor reads this flag here, and it is still false then; no method of this
	 * class changes it.
	 */
	boolean expanded=false;
	int level;
	float muscleValue;
	/**
	 * pointerOffset and the three width fields are never written by this class, so they stay 0
	 * unless code holding this view sets them.
	 */
	int pointerOffset;
	int resultWidth, segmentWidth, firstSegmentOffset;

	public MuscleParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The layout is inflated without a parent, so its root gets no layout params from the XML;
		// addView below gives it MATCH_PARENT in both directions instead.
		View inflate = View.inflate(context, R.layout.ls_jkez_muscle_params,null);

		this.numberContainer = (LinearLayout) inflate.findViewById(R.id.num);
		this.colorContainer = (LinearLayout) inflate.findViewById(R.id.color);
		this.resultContainer = (LinearLayout) inflate.findViewById(R.id.ll_result);
		this.warn1Text = (TextView) inflate.findViewById(R.id.tv_warn1);
		this.warn2Text = (TextView) inflate.findViewById(R.id.tv_warn2);
		this.clickText = (TextView) inflate.findViewById(R.id.click);
		this.statusText = (TextView) inflate.findViewById(R.id.tv_status);
		this.pointerView = (TextView) inflate.findViewById(R.id.pointer);
		this.weightView = (RaiseNumberAnimTextView) inflate.findViewById(R.id.tv_weight);
		weightView.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_ONE);
		// muscleValue is still 0 here, so the number shows zero until setMuscle is called.
		this.weightView.setNumberWithAnim(muscleValue);
		inflate.findViewById(R.id.ll_params_content).setOnClickListener(
				new MuscleClickListener(this));
		this.resultContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new MuscleLayoutListener(this));
		// expanded is always false during construction, so this hides the scale rows and the
		// pointer and shows the down arrow.
		if(!expanded){
			updatePointer(expanded,0);
		}else{
			updatePointer(expanded, pointerOffset);
		}
		addView(inflate, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 箭头的动画效果
	 */
	final void updatePointer(boolean expanded, int offset) {
		if (expanded) {
			TranslateAnimation animation = new TranslateAnimation(
					0.0F, offset, 0.0F, 0.0F);
			animation.setDuration(1500L);
			animation.setFillAfter(true);
			this.pointerView.setVisibility(View.VISIBLE);
			this.numberContainer.setVisibility(View.VISIBLE);
			this.colorContainer.setVisibility(View.VISIBLE);
			this.pointerView.setAnimation(animation);
			this.clickText.setBackgroundResource(R.drawable.ls_jkez_point_up);
		} else {
			this.numberContainer.setVisibility(View.GONE);
			this.colorContainer.setVisibility(View.GONE);
			this.pointerView.setVisibility(View.GONE);
			this.clickText.setBackgroundResource(R.drawable.ls_jkez_point_down);
		}
	}

	public final int getLevel()
	{
		return level;
	}

	/**
	 * Only stores and animates the value; the level, label and thresholds change only through
	 * setParams.
	 */
	public void setMuscle(float muscle)
	{
		this.muscleValue = muscle;
		this.weightView.setNumberWithAnim(muscle);
	}

	/**
	 * Takes muscle, age and sex in that order, while ProteinParamsView.setParams takes sex before
	 * age. It does not animate the number.
	 */
	public void setParams(float muscle,int age,int sex)
	{
		this.muscleValue=muscle;
		this.level= BpStatusCalculator.getMuscleLevel(muscle,age,sex);
		// The level is still stored for zero, but the label, its colour and the thresholds keep
		// whatever they showed before.
		if(muscle==0.0f){
			return;
		}
		// A level other than 1 to 3 leaves the label text unchanged, though its colour is still
		// set from that level below.
		switch (level) {
			case 1:
				statusText.setText("不足");
				break;
			case 2:
				statusText.setText("标准");
				break;
			case 3:
				statusText.setText("优");
				break;
		}
		statusText.setTextColor(FatViewHelper.colorForLevel(level));
		// sex 1 picks the first table and any other value picks the second. Ages fall into bands
		// of up to 15, 16–19, 20–29, 30–39, 40–49, 50–60 and over 60; for example, sex 1 at age 35
		// shows 71.0 and 81.0.
		if(sex==1){
			if(age<=15){
				warn1Text.setText("72.0");
				warn2Text.setText("83.0");
			}else if(age>=16 && age<=19){
				warn1Text.setText("74.0");
				warn2Text.setText("84.0");
			}else if(age>=20 && age<=29){
				warn1Text.setText("72.0");
				warn2Text.setText("82.0");
			}else if(age>=30 && age<=39){
				warn1Text.setText("71.0");
				warn2Text.setText("81.0");
			}else if(age>=40 && age<=49){
				warn1Text.setText("70.0");
				warn2Text.setText("80.0");
			}else if(age>=50 && age<=60){
				warn1Text.setText("69.0");
				warn2Text.setText("79.0");
			}else{
				warn1Text.setText("66.0");
				warn2Text.setText("79.0");
			}
		}else{
			if(age<=15){
				warn1Text.setText("72.0");
				warn2Text.setText("82.0");
			}else if(age>=16 && age<=19){
				warn1Text.setText("68.0");
				warn2Text.setText("78.0");
			}else if(age>=20 && age<=29){
				warn1Text.setText("66.0");
				warn2Text.setText("76.0");
			}else if(age>=30 && age<=39){
				warn1Text.setText("65.0");
				warn2Text.setText("75.0");
			}else if(age>=40 && age<=49){
				warn1Text.setText("64.0");
				warn2Text.setText("74.0");
			}else if(age>=50 && age<=60){
				warn1Text.setText("63.0");
				warn2Text.setText("73.0");
			}else{
				warn1Text.setText("62.0");
				warn2Text.setText("73.0");
			}
		}

	}
}
