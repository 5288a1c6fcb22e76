/*
 * Shows one body-water reading as an animated one-decimal number with a status label and a
 * collapsible scale whose two thresholds depend on sex and age. The constructor inflates the
 * layout, gives this view to click and layout listeners, and starts collapsed. setParams stores
 * the level and writes the label and thresholds, while setWater only animates the number.
 * updatePointer does all showing, hiding and sliding of the scale.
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

public class WaterParamsView extends LinearLayout {
	private LinearLayout numberContainer;
	private LinearLayout colorContainer;
	LinearLayout resultContainer;
	private TextView clickText;
	private TextView statusText;
	private TextView pointerView;
	RaiseNumberAnimTextView weightView;
	boolean expanded=false;
	int level;
	private TextView warn1Text;
	private TextView warn2Text;
	/**
	 * Still 0 when the constructor animates it; only setParams and setWater change it.
	 */
	float waterValue;
	int pointerOffset;
	int resultWidth, segmentWidth, firstSegmentOffset;
	public WaterParamsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Inflated with no parent, so the size comes from the MATCH_PARENT params in addView.
		View inflate = View.inflate(context, R.layout.ls_jkez_water_params, null);

		numberContainer = (LinearLayout) inflate.findViewById(R.id.num);
		colorContainer = (LinearLayout) inflate.findViewById(R.id.color);
		resultContainer = (LinearLayout) inflate.findViewById(R.id.ll_result);
        this.clickText = (TextView)inflate.findViewById(R.id.click);
		this.pointerView = (TextView)inflate.findViewById(R.id.pointer);
		this.warn1Text = (TextView) inflate.findViewById(R.id.tv_warn1);
		this.warn2Text = (TextView) inflate.findViewById(R.id.tv_warn2);
		this.statusText = (TextView) inflate.findViewById(R.id.tv_status);
		this.weightView = (RaiseNumberAnimTextView)inflate.findViewById(R.id.tv_weight);
		weightView.setShowType(RaiseNumberAnimTextView.ShowType.FLOAT_ONE);
		weightView.setNumberWithAnim(waterValue);
		inflate.findViewById(R.id.ll_params_content).setOnClickListener(
				new WaterClickListener(this));
		// The layout listener is registered on the result row and receives this whole view.
		this.resultContainer.getViewTreeObserver().addOnGlobalLayoutListener(new WaterLayoutListener(this));
		// Always takes the collapsed branch, since expanded is false during construction.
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
	 * When expanded, the pointer slides offset pixels over 1.5 s and stays there, the scale rows
	 * appear and the arrow points up. Otherwise rows and pointer are hidden and the arrow points
	 * down.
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
	 * Takes water, age and sex in that order, and does not touch the number view.
	 */
	public void setParams(float water,int age,int sex){
		this.waterValue=water;
		this.level=BpStatusCalculator.getWaterLevel(water,age,sex);
		// Zero still stores the level but leaves the label, colour and thresholds as they were.
		if(water == 0){
			return;
		}
		// Levels other than 1 to 3 keep the previous label text, while the colour below still
		// follows the level.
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
		// sex 1 uses the first table and any other value uses the second. Age 30 falls in the
		// first band, so the second band only admits 31 to 39, and anything above 60 gets the last
		// pair. For example, sex 1 at age 45 shows 51.0 and 65.0.
		if(sex==1){
			if(age<=30){
				warn1Text.setText("53.0");
				warn2Text.setText("67.0");
			}else if(age>=30 && age<=39){
				warn1Text.setText("52.0");
				warn2Text.setText("66.0");
			}else if(age>=40 && age<=49){
				warn1Text.setText("51.0");
				warn2Text.setText("65.0");
			}else if(age>=50 && age<=60){
				warn1Text.setText("50.0");
				warn2Text.setText("64.0");
			}else{
				warn1Text.setText("41.0");
				warn2Text.setText("55.0");
			}
		}else{
			if(age<=30){
				warn1Text.setText("47.0");
				warn2Text.setText("57.0");
			}else if(age>=30 && age<=39){
				warn1Text.setText("46.0");
				warn2Text.setText("56.0");
			}else if(age>=40 && age<=49){
				warn1Text.setText("45.0");
				warn2Text.setText("55.0");
			}else if(age>=50 && age<=60){
				warn1Text.setText("44.0");
				warn2Text.setText("54.0");
			}else{
				warn1Text.setText("40.0");
				warn2Text.setText("48.0");
			}
		}

	}

	/**
	 * Only stores and animates the value; the level and texts stay as setParams left them.
	 */
	public void setWater(float water)
	{
		this.waterValue=water;
		weightView.setNumberWithAnim(water);
	}
}
