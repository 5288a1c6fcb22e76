/*
 * Shows a three-wheel picker for a number with two decimal digits. On confirm, the callback gets a
 * string built from maxValue, a dot, then minValue and minMinValue. The integer wheel lists
 * lowerLimit through upperLimit inclusive (0 to 100 by default). The digit wheels list 0 to
 * pickCount-1 and minStart to pickCount-1. Limits and starting values must be set before onCreate,
 * which builds the lists and matches each value's string to choose the starting row.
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

public final class InputRangeDialog extends Dialog implements
		android.view.View.OnClickListener {
	
	private Context context;
	private WheelView maxWheel;
	private WheelView minWheel;
	private TextView sureView;
	private TextView cancelView;
	private TextView unitView;
	private TextView titleView;
	private WheelView minMinWheel;
	private InputResultCallback callback;
	InputWheelAdapter maxAdapter;
	InputWheelAdapter minAdapter;
	InputWheelAdapter minMinAdapter;
	private int lowerLimit = 0;
	private int upperLimit = 100;
	
	/**
	 * minStart offsets only the third wheel. pickCount is an exclusive end, so 10 yields the
	 * digits 0 through 9.
	 */
	private int minStart = 0;
	private int pickCount = 10;
	/**
	 * One selected value per wheel. They come in through the setters and are read unchanged when
	 * confirm builds the result.
	 */
	int minValue = 0;
	int maxValue = 0;
	int minMinValue = 0;
	private int selectedTextSize = 24;
	private int normalTextSize = 14;
	private ArrayList maxItems = new ArrayList();
	private ArrayList minItems = new ArrayList();
	private ArrayList minMinItems = new ArrayList();
	public InputRangeDialog(Context context) {
		super(context,R.style.LsJkezShareDialog);
		this.context = context;
	}
	
	/**
	 * Always starts at 0; minStart plays no part here.
	 */
	private void fillMinItems() {
		for (int i = 0; i < pickCount; i++) {
			minItems.add(i + "");
		}
	}
	
	/**
	 * With minStart 0 and pickCount 10 this gives "0" to "9". A minStart at or above pickCount
	 * leaves the list empty.
	 */
	private void fillMinMinItems() {
		for (int i = minStart; i < pickCount; i++) {
			minMinItems.add(i + "");
		}
	}

	public void setLowerLimit(int lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public void setCallback(InputResultCallback callback) {
		this.callback = callback;
	}

	public void highlightSelected(String text,InputWheelAdapter adapter) {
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
	 * The views are found in onCreate, so call this only after the dialog has been created.
	 */
	public void setUnitAndTitle(String unit, String title) {
		unitView.setText(unit);
		titleView.setText(title);
	}

	/**
	 * Like setLowerLimit, this takes effect only before onCreate builds maxItems.
	 */
	public void setUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}
	
	public void setMinMinValue(int value) {
		minMinValue = value;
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
				// Once the "." string is reached, concatenation runs left to right, so the digits
				// are appended as text rather than added. For example, 36, 5, 7 give "36.57", and
				// 36, 0, 0 give "36.00".
				callback.onResult(maxValue + "." + minValue + minMinValue);
			}
			dismiss();
		} else if (v == cancelView) {
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_dialog_input);
		
		// FindView
		maxWheel = (WheelView)findViewById(R.id.wv_max);
		minWheel = (WheelView)findViewById(R.id.wv_min);
		minMinWheel = (WheelView)findViewById(R.id.wv_minmin);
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
		// indexOf works on the string form. A value not in the list gives -1, which is passed
		// unchanged to the adapter and wheel.
		int maxPos = maxItems.indexOf(maxStr);
		maxAdapter = new InputWheelAdapter(this, context, maxItems, maxPos, selectedTextSize, normalTextSize);
		maxWheel.setVisibleItems(5);
		maxWheel.setViewAdapter(maxAdapter);
		maxWheel.setCurrentItem(maxPos);
		
		fillMinItems();
		String minStr = minValue + "";
		// With the default pickCount, a minValue of 10 or more is not in the list and yields -1.
		int minPos = minItems.indexOf(minStr);
		minAdapter = new InputWheelAdapter(this, context, minItems, minPos, selectedTextSize, normalTextSize);
		minWheel.setVisibleItems(5);
		minWheel.setViewAdapter(minAdapter);
		minWheel.setCurrentItem(minPos);
		
		fillMinMinItems();
		String minMinStr = minMinValue + "";
		int minMinPos = minMinItems.indexOf(minMinStr);
		minMinAdapter = new InputWheelAdapter(this, context, minMinItems, minMinPos, selectedTextSize, normalTextSize);
		minMinWheel.setVisibleItems(5);
		minMinWheel.setViewAdapter(minMinAdapter);
		// All three wheels get their starting rows before any listener is attached below, so these
		// settings run with no listener registered.
		minMinWheel.setCurrentItem(minMinPos);
		
		
		// add listeners
		maxWheel.addChangingListener(new MaxWheelChangedListener(
				this));
		maxWheel.addScrollingListener(new InputMaxWheelScrollListener(
				this));
		
		minWheel.addChangingListener(new MinWheelChangedListener(
				this));
		minWheel.addScrollingListener(new InputMinWheelScrollListener(
				this));
		
		minMinWheel.addChangingListener(new MinMinWheelChangedListener(
				this));
		minMinWheel.addScrollingListener(new MinMinWheelScrollListener(
				this));
	}

}
