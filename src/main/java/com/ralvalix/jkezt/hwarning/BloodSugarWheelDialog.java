/*
 * Shows a two-wheel picker for a blood sugar alarm range, with one wheel for the upper bound and
 * one for the lower. The constructor takes the starting bounds and a type that selects the header
 * label. onCreate builds both label lists, places each wheel on the label matching its bound, and
 * attaches scroll and change listeners that receive this dialog. Confirm passes the bounds to the
 * registered FloatRangeListener and closes the dialog; cancel closes it without a callback.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;

public final class BloodSugarWheelDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private WheelView maxWheel ,minWheel ;
	private TextView sureView;
	private TextView cancelView;
	FloatWheelAdapter maxAdapter,minAdapter;
	private FloatRangeListener resultListener;

	/**
	 * These are package-private, so the wheel listeners in this package can read and write them.
	 * onClick reports whatever they hold when confirm is tapped.
	 */
	float minValue = 0;
	float maxValue = 0;

	private int selectedTextSize = 24 ;
	private int unselectedTextSize = 14 ;
	
	private ArrayList<String> maxItems = new ArrayList<String>();
	private ArrayList<String> minItems = new ArrayList<String>();
	private WARNINGSETTYPE bloodSugarType;

	public BloodSugarWheelDialog(Context context, float maxValue, float minValue, WARNINGSETTYPE bloodSugarType) {
		super(context,R.style.LsJkezHealthDialog);
		this.context = context;
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.bloodSugarType = bloodSugarType;
	}

	/**
	 * Builds the lower-bound labels the same way onCreate builds the upper ones, so both wheels
	 * offer the same list. It starts at 1.1 and keeps adding 0.1f while the running float is at or
	 * below 33.4, formatting each value with one decimal.
	 */
	private void populateMinItems() {
		float value = 1.1f;
		while(value <= 33.4f) {
			minItems.add(NumberUtils.formatOneDecimal(value) );
			value += 0.1f;
		}
	}

	public final void setResultListener(FloatRangeListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Compares each item view's text with currentItem exactly: the match gets selectedTextSize and
	 * every other view gets unselectedTextSize. Every item view is cast to TextView, so the
	 * adapter must supply TextViews.
	 */
	public final void highlightSelected(String currentItem, FloatWheelAdapter adapter) {
		ArrayList<View> arrays = adapter.getItemViews() ;
		int size = arrays.size() ;
		for( int i = 0; i < size; i++ ) {
			TextView textvew = (TextView) arrays.get(i);
			String currentText = textvew.getText().toString();
			if( currentItem.equals(currentText) ) {
				textvew.setTextSize(selectedTextSize);
			} else {
				textvew.setTextSize(unselectedTextSize);
			}
		}
	}

	@Override
	public final void onClick(View v){
		// Confirm reports max first, then min, and closes even when no listener is set. Taps on
		// any other view are ignored.
		if( v == sureView ) {
		    if ( resultListener != null ) {
				resultListener.onResult(maxValue, minValue);
		    }
		    this.dismiss();
		} else if ( v == cancelView ) {
		    this.dismiss();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_dialog_bs);

		maxWheel = (WheelView) findViewById(R.id.wv_max);
		minWheel = (WheelView) findViewById(R.id.wv_min);
		sureView = (TextView) findViewById(R.id.tv_sure);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		TextView typeView = (TextView) findViewById(R.id.tv_type);
		// A null type, or any type other than these four, leaves the header text as the layout
		// defines it.
		if(WARNINGSETTYPE.TYPE_BSEM == bloodSugarType) {
			typeView.setText("凌晨");
		}else if(WARNINGSETTYPE.TYPE_BSBM == bloodSugarType){
			typeView.setText("餐前");
		}else if(WARNINGSETTYPE.TYPE_BSAM == bloodSugarType){
			typeView.setText("餐后");
		}else if(WARNINGSETTYPE.TYPE_BSBS == bloodSugarType){
			typeView.setText("睡前");
		}
		sureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		float value = 1.1f;
		while( value <= 33.4f) {
			maxItems.add(NumberUtils.formatOneDecimal(value));
			value += 0.1f;
		}
		// The bound is matched by the float's own string form, so 7.0f becomes "7.0". If
		// formatOneDecimal writes that label differently, or the bound is off the list, indexOf
		// returns -1, and that index goes to the adapter and the wheel unchanged.
		String maxStr = maxValue+"";
		int maxIndex = maxItems.indexOf(maxStr);
		maxAdapter = new FloatWheelAdapter(this, context, maxItems, maxIndex, selectedTextSize, unselectedTextSize);
		maxWheel.setVisibleItems(5);
		maxWheel.setViewAdapter(maxAdapter);
		maxWheel.setCurrentItem(maxIndex);

		populateMinItems();

		String minStr = minValue + "";
		int minIndex = minItems.indexOf(minStr);
		minAdapter = new FloatWheelAdapter(this, context, minItems, minIndex, selectedTextSize,unselectedTextSize);
		minWheel.setVisibleItems(5);
		minWheel.setViewAdapter(minAdapter);
		minWheel.setCurrentItem(minIndex);

		maxWheel.addScrollingListener(new BsMaxScrollListener (this));
		maxWheel.addChangingListener(new BsMaxChangeListener(this));

		minWheel.addScrollingListener( new BsMinScrollListener(this) );
		minWheel.addChangingListener( new BsMinChangeListener(this) );
	}

}
