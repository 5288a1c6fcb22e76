/*
 * Shows an integer visceral-fat reading with a status label and a collapsible scale with two fixed
 * threshold texts. The constructor inflates the layout, hands this view to click and layout
 * listeners, and starts collapsed. A single call to setVisfat sets the level, thresholds, label
 * and animated number.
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

public class VisFatParamsView extends LinearLayout {
	private LinearLayout numberContainer;
	private LinearLayout colorContainer;
	LinearLayout resultContainer;
	private TextView clickText;
	private TextView statusText;
	private TextView warn1Text;
	private TextView warn2Text;
	private TextView pointerView;
	RaiseNumberAnimTextView weightView;
	boolean expanded=false;
	int level;
	/**
	 * Kept as int and shown with the INT display type, unlike the one-decimal values of the
	 * sibling views.
	 */
	int visFatValue;
	int pointerOffset;
	int resultWidth, segmentWidth, firstSegmentOffset;

	public VisFatParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The layout is inflated without a parent, so addView supplies its MATCH_PARENT size.
		View inflate = View.inflate(context, R.layout.ls_jkez_visfat_params,
				null);

		this.numberContainer = (LinearLayout) inflate.findViewById(R.id.num);
		this.colorContainer = (LinearLayout) inflate.findViewById(R.id.color);
		this.resultContainer = (LinearLayout) inflate
				.findViewById(R.id.ll_result);
		this.clickText = (TextView) inflate.findViewById(R.id.click);
		this.statusText = (TextView) inflate.findViewById(R.id.tv_status);
		this.warn1Text = (TextView) inflate.findViewById(R.id.tv_warn1);
		this.warn2Text = (TextView) inflate.findViewById(R.id.tv_warn2);
		this.pointerView = (TextView) inflate.findViewById(R.id.pointer);
		this.weightView = (RaiseNumberAnimTextView) inflate
				.findViewById(R.id.tv_weight);
		weightView.setShowType(RaiseNumberAnimTextView.ShowType.INT);
		// visFatValue is 0 here, so the number starts at zero.
		this.weightView.setNumberWithAnim(visFatValue);
		inflate.findViewById(R.id.ll_params_content).setOnClickListener(
				new VisFatClickListener(this));
		this.resultContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new VisFatLayoutListener(this));
		// expanded is false during construction, so the view always starts collapsed with the down
		// arrow.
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
	 * Expanding moves the pointer by offset pixels over 1.5 s, holds it there and shows the scale
	 * rows; collapsing hides rows and pointer.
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

	public void setVisfat(int visFat)
	{
		this.visFatValue=visFat;
		level=BpStatusCalculator.getVisFatLevel(visFat);
		// The thresholds do not depend on the reading and are written only for a nonzero value.
		if(visFat!=0){
			warn1Text.setText("8.0");
			warn2Text.setText("14.0");
		}
		// Label colours are shifted one level up: level 1 uses the colour of level 2, level 2 of
		// level 3, and level 3 of level 4. Any other level leaves both text and colour unchanged.
		// Unlike the sibling views, a zero reading still reaches this switch and the number
		// animation.
		switch (level) {
            case 1:
                statusText.setText("标准");
                statusText.setTextColor(FatViewHelper.colorForLevel(2));
                break;
            case 2:
                statusText.setText("警惕");
                statusText.setTextColor(FatViewHelper.colorForLevel(3));
                break;
            case 3:
                statusText.setText("危险");
                statusText.setTextColor(FatViewHelper.colorForLevel(4));
                break;
		}
		weightView.setNumberWithAnim(visFat);
	}
}
