/*
 * Shows a two-wheel picker for a whole-number range and hands the chosen pair to a
 * WarningRangeCallback on confirm. Both wheels list lowerLimit through upperLimit inclusive, as
 * strings. Limits and the starting pair must be set before the dialog is created, because onCreate
 * builds the item lists and chooses each wheel's start row by matching the value's string form.
 * Each wheel listener is constructed with the dialog itself.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;

public final class HealthRangeDialog extends Dialog implements
		android.view.View.OnClickListener {
	
	private Context context;
	private WheelView maxWheel;
	private WheelView minWheel;
	private TextView sureView;
	private TextView cancelView;
	private TextView typeView;
	private TextView unitView;
	private TextView titleView;
	private WarningRangeCallback callback;
	HealthWheelAdapter maxAdapter;
	HealthWheelAdapter minAdapter;
	/**
	 * Inclusive bounds for both wheels. The defaults give 176 entries, "5" through "180".
	 */
	private int upperLimit = 180;
	private int lowerLimit = 5;
	
	/**
	 * Passed to the callback as (firstValue, secondValue) on confirm. They start as the
	 * constructor's max and min and pick the wheels' initial rows.
	 */
	int secondValue = 0;
	int firstValue = 0;
	private int selectedTextSize = 24;
	private int normalTextSize = 14;
	private ArrayList maxItems = new ArrayList();
	private ArrayList minItems = new ArrayList();
	public HealthRangeDialog(Context context, int max, int min) {
		super(context, R.style.LsJkezHealthDialog);
		this.context = context;
		firstValue = max;
		secondValue = min;
	}
	
	/**
	 * Builds the min wheel's list over the same inclusive range that onCreate gives the max list.
	 */
	private void fillItems() {
		for (int i = lowerLimit; i <= upperLimit; i++) {
			minItems.add(i + "");
		}
	}
	
	/**
	 * Has effect only before onCreate, since both item lists are built there.
	 */
	public void setUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}
	
	public void setLowerLimit(int lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public void setCallback(WarningRangeCallback callback) {
		this.callback = callback;
	}

	/**
	 * Enlarges every item view whose text equals text and resets all others to the normal size.
	 * With one match, exactly one row stands out.
	 */
	public void highlightSelected(String text,HealthWheelAdapter adapter) {
		ArrayList itemViews = adapter.getItemViews();
		for (int index=0, count=itemViews.size(); index < count; index++) {
			TextView textView = (TextView) itemViews.get(index);
			if (text.equals(textView.getText().toString())) {
				textView.setTextSize(selectedTextSize);
			} else {
				textView.setTextSize(normalTextSize);
			}
		}
	}
	
	/**
	 * The text views are looked up in onCreate, so this must run after the dialog has been
	 * created, e.g. after show().
	 */
	public void setTypeUnitAndTitle(String type, String unit, String title) {
		typeView.setText(type);
		unitView.setText(unit);
		titleView.setText(title);
	}

	@Override
	public void onClick(View v) {
		
		// Confirm passes the pair on and dismisses even when no callback is set. Cancel only
		// dismisses, and any other view is ignored.
		if (v == sureView) {
			
			if (callback != null) {
				
				callback.onRangeChanged(firstValue, secondValue);
			}
			
			dismiss();
			
		} else if (v == cancelView) {
			
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_dialog_bs);
		
		// FindView
		maxWheel = (WheelView)findViewById(R.id.wv_max);
		minWheel = (WheelView)findViewById(R.id.wv_min);
		sureView = (TextView)findViewById(R.id.tv_sure);
		cancelView = (TextView)findViewById(R.id.tv_cancel);
		typeView = (TextView)findViewById(R.id.tv_type);
		unitView = (TextView)findViewById(R.id.tv_unit);
		titleView = (TextView)findViewById(R.id.tv_title);
		
		// Add listeners
		sureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		
		// Calculate wheel items
		for (int index = lowerLimit; index <= upperLimit; index++) {
			maxItems.add(index + "");
		}
		
		// init adapters
		String maxStr = firstValue + "";
		// A value outside the range makes indexOf return -1, which goes unchanged to the adapter
		// and wheel. For example, 200 with the default upper limit of 180.
		int maxPos = maxItems.indexOf(maxStr);
		maxAdapter = new HealthWheelAdapter(this, context, maxItems, maxPos, selectedTextSize, normalTextSize);
		maxWheel.setVisibleItems(5);
		maxWheel.setViewAdapter(maxAdapter);
		maxWheel.setCurrentItem(maxPos);
		
		fillItems();
		String minStr = secondValue + "";
		int minPos = minItems.indexOf(minStr);
		minAdapter = new HealthWheelAdapter(this, context, minItems, minPos, selectedTextSize, normalTextSize);
		minWheel.setVisibleItems(5);
		minWheel.setViewAdapter(minAdapter);
		// Both wheels get their starting rows before any changing or scrolling listener is
		// attached below, so these initial settings run with no listener registered.
		minWheel.setCurrentItem(minPos);
		
		// add listeners
		maxWheel.addChangingListener(new HealthMaxWheelChangedListener(
				this));
		maxWheel.addScrollingListener(new HealthMaxWheelScrollListener(
				this));
		
		minWheel.addChangingListener(new HealthMinWheelChangedListener(
				this));
		minWheel.addScrollingListener(new HealthMinWheelScrollListener(
				this));
	}

}
