/*
 * Shows a body weight as an animated one-decimal number next to a BMI status label and a
 * collapsible scale with four fixed BMI thresholds. The constructor inflates the layout, hands
 * this view to click and layout listeners, and starts collapsed. The two inputs are independent:
 * setWeight drives the number, while setBMI drives the level, label and thresholds.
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

public class WeightParamsView extends LinearLayout {
	private LinearLayout numberContainer;
	private LinearLayout colorContainer;
	LinearLayout resultContainer;
	private TextView warn1Text;
	private TextView warn2Text;
	/**
	 * Four threshold texts, one more pair than the other parameter views, for the five BMI levels.
	 */
	private TextView warn3Text;
	private TextView warn4Text;
	private TextView clickText;
	private TextView statusText;
	private TextView pointerView;
	RaiseNumberAnimTextView weightView;
	boolean expanded=false;
	int level;
	float weightValue;
	int pointerOffset;
	int resultWidth, segmentWidth, firstSegmentOffset;

	public WeightParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflated without a parent; addView below sets its MATCH_PARENT size.
		View inflate = View.inflate(context, R.layout.ls_jkez_fat_params, null);

		this.numberContainer = (LinearLayout) inflate.findViewById(R.id.num);
		this.colorContainer = (LinearLayout) inflate.findViewById(R.id.color);
		this.resultContainer = (LinearLayout) inflate
				.findViewById(R.id.ll_result);
		this.warn1Text = (TextView) inflate.findViewById(R.id.tv_warn1);
		this.warn2Text = (TextView) inflate.findViewById(R.id.tv_warn2);
		this.warn3Text = (TextView) inflate.findViewById(R.id.tv_warn3);
		this.warn4Text = (TextView) inflate.findViewById(R.id.tv_warn4);
		this.clickText = (TextView) inflate.findViewById(R.id.click);
		this.statusText = (TextView) inflate.findViewById(R.id.tv_status);
		this.pointerView = (TextView) inflate.findViewById(R.id.pointer);
		this.weightView = (RaiseNumberAnimTextView) inflate
				.findViewById(R.id.tv_weight);
		weightView.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_ONE);
		// weightValue is 0 here, so the number starts at zero until setWeight is called.
		this.weightView.setNumberWithAnim(weightValue);
		inflate.findViewById(R.id.ll_params_content).setOnClickListener(
				new WeightClickListener(this));
		this.resultContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new WeightLayoutListener(this));
		// expanded is false while constructing, so the scale rows and pointer start hidden.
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
	 * Expanding translates the pointer by offset pixels over 1.5 s and keeps it there, shows the
	 * rows and points the arrow up; collapsing hides them and points it down.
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

	public final int getLevel() {
		return level;
	}

	/**
	 * The BMI is neither stored nor shown as a number; only the thresholds, level and label are
	 * set.
	 */
	public void setBMI(float bmi)
	{
		// A zero BMI leaves everything unchanged, including the level returned by getLevel.
		if(bmi!=0){
			this.warn1Text.setText("18.5");
			this.warn2Text.setText("24.0");
			this.warn3Text.setText("27.0");
			this.warn4Text.setText("30.0");
			this.level=BpStatusCalculator.getBmiLevel(bmi);
			// Levels 1 to 5 each get their own label; any other level keeps the old text but still
			// sets the colour.
			switch (level) {
                case 1:
                    statusText.setText("偏瘦");
                    break;
                case 2:
                    statusText.setText("健康");
                    break;
                case 3:
                    statusText.setText("偏胖");
                    break;
                case 4:
                    statusText.setText("肥胖");
                    break;
                case 5:
                    statusText.setText("重度肥胖");
                    break;
			}
			statusText.setTextColor(FatViewHelper.colorForLevel(level));
		}
	}

	/**
	 * Changes only the number; the level and label come from setBMI alone.
	 */
	public void setWeight(float weight){
		this.weightValue=weight;
		weightView.setNumberWithAnim(weight);
	}
}
