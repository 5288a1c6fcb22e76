/*
 * Shows a two-wheel picker for a number with one decimal digit and passes the confirmed value to a
 * ValueInputCallback as text. The integer wheel lists lowerLimit through upperLimit inclusive (0
 * to 100 by default), and the digit wheel lists 0 to itemCount-1. Limits and starting values must
 * be set before onCreate, which builds both lists and chooses each start row by matching the
 * value's string form.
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

public final class ValueRangeDialog extends Dialog implements
		android.view.View.OnClickListener {
	
	private Context context;
	private WheelView maxWheel;
	private WheelView minWheel;
	private TextView sureView;
	private TextView cancelView;
	private TextView unitView;
	private TextView titleView;
	private ValueInputCallback callback;
	ValueWheelAdapter maxAdapter;
	ValueWheelAdapter minAdapter;
	private int lowerLimit = 0;
	private int upperLimit = 100;
	
	/**
	 * Exclusive end for the digit wheel. The constructor sets 10, so the list is "0" to "9".
	 */
	private int itemCount = 10;
	/**
	 * Selected values per wheel. The setters store them, and confirm reads them unchanged.
	 */
	int minValue = 0;
	int maxValue = 0;
	private int selectedTextSize = 24;
	private int normalTextSize = 14;
	private ArrayList maxItems = new ArrayList();
	private ArrayList minItems = new ArrayList();
	
	public ValueRangeDialog(Context context, int maxLimit) {
		super(context,R.style.LsJkezShareDialog);
		this.context = context;
		itemCount = 10;
	}
	
	/**
	 * Starts at 0 regardless of the limits used for the integer wheel.
	 */
	private void fillMinItems() {
		for (int i = 0; i < itemCount; i++) {
			minItems.add(i + "");
		}
	}
	
	public void setLowerLimit(int lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public void setCallback(ValueInputCallback callback) {
		this.callback = callback;
	}

	/**
	 * Enlarges every item view whose text equals text and shrinks all others. Any view with a
	 * different string, such as "07" versus "7", stays normal size.
	 */
	public void highlightSelected(String text,ValueWheelAdapter adapter) {
		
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
	 * The text views are looked up in onCreate, so this works only after the dialog has been
	 * created.
	 */
	public void setUnitAndTitle(String unit, String title) {
		unitView.setText(unit);
		titleView.setText(title);
	}

	/**
	 * Takes effect only before onCreate, which reads the limits once to build maxItems.
	 */
	public void setUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}
	
	public void setMaxValue(int value) {
		maxValue = value;
	}
	
	public void setMinValue(int value) {
		minValue = value;
	}

	@Override
	public void onClick(View v) {
		
		if (v == sureView) {
			
			if (callback != null) {
				
				// The digit is appended as text, so 98 and 6 give "98.6", and 37 and 0 give
				// "37.0".
				callback.onResult(maxValue + "." + minValue);
			}
			
			dismiss();
			
		} else if (v == cancelView) {
			
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_dialog_value);
		
		// FindView
		maxWheel = (WheelView)findViewById(R.id.wv_max);
		minWheel = (WheelView)findViewById(R.id.wv_min);
		sureView = (TextView)findViewById(R.id.tv_sure);
		cancelView = (TextView)findViewById(R.id.tv_cancel);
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
		String maxStr = maxValue + "";
		// A maxValue outside lowerLimit..upperLimit gives -1 from indexOf, which is passed
		// unchanged to the adapter and wheel.
		int maxPos = maxItems.indexOf(maxStr);
		maxAdapter = new ValueWheelAdapter(this, context, maxItems, maxPos, selectedTextSize, normalTextSize);
		maxWheel.setVisibleItems(5);
		maxWheel.setViewAdapter(maxAdapter);
		maxWheel.setCurrentItem(maxPos);
		
		fillMinItems();
		String minStr = minValue + "";
		// With the fixed ten-digit list, a minValue of 10 or more yields -1 here.
		int minPos = minItems.indexOf(minStr);
		minAdapter = new ValueWheelAdapter(this, context, minItems, minPos, selectedTextSize, normalTextSize);
		minWheel.setVisibleItems(5);
		minWheel.setViewAdapter(minAdapter);
		// Both wheels are positioned before any listener is attached below, so the initial
		// settings run with no listener registered.
		minWheel.setCurrentItem(minPos);
		
		
		// add listeners
		maxWheel.addChangingListener(new ValueMaxWheelChangedListener(
				this));
		maxWheel.addScrollingListener(new ValueMaxWheelScrollListener(
				this));
		
		minWheel.addChangingListener(new ValueMinWheelChangedListener(
				this));
		minWheel.addScrollingListener(new ValueMinWheelScrollListener(
				this));
	}

}
