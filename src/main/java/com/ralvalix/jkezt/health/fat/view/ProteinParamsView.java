/*
 * Shows one protein reading as an animated one-decimal number with a status label and a
 * collapsible scale with two threshold texts. The constructor inflates the layout, wires click and
 * layout listeners that receive this view, and starts collapsed. setParams stores the level and
 * fills in the label and thresholds, and setProtein animates the number.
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

public class ProteinParamsView extends LinearLayout {
	private LinearLayout numberContainer;
	private LinearLayout colorContainer;
	LinearLayout resultContainer;
	private TextView clickText;
	private TextView warn1Text;
	private TextView warn2Text;
	private TextView statusText;
	private TextView pointerView;
	RaiseNumberAnimTextView weightView;
	/**
	 * Still false when the constructor reads it; no method here changes it, and pointerOffset and
	 * the width fields are never written by this class.
	 */
	boolean expanded=false;
	int level;
	float proteinValue;
	int pointerOffset;
	int resultWidth, segmentWidth, firstSegmentOffset;

	public ProteinParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The layout is inflated without a parent, so the MATCH_PARENT params passed to addView
		// below decide its size.
		View inflate = View.inflate(context, R.layout.ls_jkez_protein_params,
				null);

		this.numberContainer = (LinearLayout) inflate.findViewById(R.id.num);
		this.colorContainer = (LinearLayout) inflate.findViewById(R.id.color);
		this.resultContainer = (LinearLayout) inflate
				.findViewById(R.id.ll_result);
		this.clickText = (TextView) inflate.findViewById(R.id.click);
		this.warn1Text = (TextView) inflate.findViewById(R.id.tv_warn1);
		this.warn2Text = (TextView) inflate.findViewById(R.id.tv_warn2);
		this.statusText = (TextView) inflate.findViewById(R.id.tv_status);
		this.pointerView = (TextView) inflate.findViewById(R.id.pointer);
		this.weightView = (RaiseNumberAnimTextView) inflate
				.findViewById(R.id.tv_weight);
		weightView.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_ONE);
		// proteinValue is 0 at this point, so the number starts at zero.
		this.weightView.setNumberWithAnim(proteinValue);
		inflate.findViewById(R.id.ll_params_content).setOnClickListener(
				new ProteinClickListener(this));
		this.resultContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new ProteinLayoutListener(this));
		if (!expanded) {
			updatePointer(expanded, 0);
		} else {
			updatePointer(expanded, pointerOffset);
		}
		addView(inflate, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Expanding slides the pointer by offset pixels over 1.5 s, keeps the end position and shows
	 * the scale rows with an up arrow. Collapsing hides them and shows a down arrow.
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
	 * Takes protein, sex and age in that order, unlike the muscle and water views, which take age
	 * before sex.
	 */
	public void setParams(float protein,int sex,int age)
	{
		this.proteinValue=protein;
		this.level= BpStatusCalculator.getProteinLevel(protein,sex,age);
		// For zero the level is stored, but the label, colour and thresholds are left as they
		// were.
		if(proteinValue==0.0f){
			return;
		}
		// Levels other than 1 to 3 keep the old label text, though the colour below still follows
		// the level.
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
		// Only an age split at 60 matters. sex 1 gets 16.0/18.0 up to 60 and 15.0/17.0 above; any
		// other sex gets 14.0/16.0 or 13.0/15.0, so sex 2 at age 70 shows 13.0 and 15.0.
		if(sex==1){
			if(age<=60){
				warn1Text.setText("16.0");
				warn2Text.setText("18.0");
			}else{
				warn1Text.setText("15.0");
				warn2Text.setText("17.0");
			}
		}else{
			if(age<=60){
				warn1Text.setText("14.0");
				warn2Text.setText("16.0");
			}else{
				warn1Text.setText("13.0");
				warn2Text.setText("15.0");
			}
		}
	}

	/**
	 * Changes only the number, not the level or the label.
	 */
	public void setProtein(float protein)
	{
		this.proteinValue=protein;
		weightView.setNumberWithAnim(protein);
	}
}
