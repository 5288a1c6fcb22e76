/*
 * Shows a two-wheel picker for a lipid alarm range, with the upper bound on one wheel and the
 * lower bound on the other. It reuses the blood sugar dialog's layout and view ids and changes
 * only the header label and the label lists. Bounds are kept as strings. setMaxValue, setMinValue
 * and setLipidType must be called before the dialog is created. onCreate places the wheels and
 * reads the chosen labels back into the fields, and confirm passes them to the
 * StringRangeListener.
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

public final class LipidWheelDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private WheelView maxWheel ,minWheel ;
	private TextView sureView;
	private TextView cancelView;
	/**
	 * onCreate uses this to pick the header label. A null value, or any type outside the four
	 * lipid types, leaves the layout's own text.
	 */
	private WARNINGSETTYPE lipidType;
	StringWheelAdapter maxAdapter,minAdapter;
	private StringRangeListener resultListener;

	/**
	 * The defaults "0" match no label, so without setMaxValue and setMinValue both wheels start at
	 * their first label, which becomes the value.
	 */
	String minValue = "0";
	String maxValue = "0";

	private int selectedTextSize = 24 ;
	private int unselectedTextSize = 14 ;

	private ArrayList<String> maxItems = new ArrayList<String>();
	private ArrayList<String> minItems = new ArrayList<String>();

	public LipidWheelDialog(Context context) {
		super(context,R.style.LsJkezHealthDialog);
		this.context = context;
	}

	/**
	 * Builds the lower-bound labels exactly as onCreate builds the upper ones. It starts at 1.1
	 * and keeps adding 0.01f while the running float is at or below 10.35, formatting each value
	 * with two decimals.
	 */
	private void populateMinItems() {
		float value = 1.1f;
		while(value <= 10.35f) {
			minItems.add(NumberUtils.formatTwoDecimals(value) );
			value += 0.01f;
		}
	}

	/**
	 * This is only read in onCreate, so it has to be set before the dialog is created.
	 */
	public final void setLipidType(WARNINGSETTYPE lipidType) {
		this.lipidType = lipidType;
	}

	public final void setResultListener(StringRangeListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * The string must be written exactly as formatTwoDecimals writes the matching label, or the
	 * wheel starts at its first label. The same rule applies to setMinValue.
	 */
	public final void setMaxValue( String maxValue ) {
		this.maxValue = maxValue;
	}

	public final void highlightSelected(String currentItem, StringWheelAdapter adapter) {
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

	/**
	 * A call made after onCreate no longer moves the wheel. It only changes what confirm reports.
	 */
	public final void setMinValue(String minValue ) {
		this.minValue = minValue;
	}

	@Override
	public final void onClick(View v){
		// Reports maxValue, then minValue, as they are held at this moment, and closes the dialog
		// with or without a listener.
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
		if(WARNINGSETTYPE.TYPE_CHOL == lipidType) {
			typeView.setText("总胆固醇");
		}else if(WARNINGSETTYPE.TYPE_HDL == lipidType){
			typeView.setText("高密度脂蛋白胆固醇");
		}else if(WARNINGSETTYPE.TYPE_LDL == lipidType){
			typeView.setText("低密度脂蛋白胆固醇");
		}else if(WARNINGSETTYPE.TYPE_TG == lipidType){
			typeView.setText("甘油三酯");
		}
		sureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		float value = 1.1f;
		while( value <= 10.35f) {
			maxItems.add(NumberUtils.formatTwoDecimals(value));
			value += 0.01f;
		}
		String maxStr = maxValue+"";
		// This is an exact string match, and the +"" leaves a String unchanged. The caller's text
		// must therefore equal a label character for character.
		int maxIndex = maxItems.indexOf(maxStr);
		maxAdapter = new StringWheelAdapter(this, context, maxItems, maxIndex, selectedTextSize, unselectedTextSize);
		maxWheel.setVisibleItems(5);
		maxWheel.setViewAdapter(maxAdapter);
		maxWheel.setCurrentItem(maxIndex);
		// Reads the label back from the wheel's position instead of keeping the caller's string.
		// After this step, maxValue is the entry the wheel is on.
		maxValue = maxItems.get(maxWheel.getCurrentItem());

		populateMinItems();

		String minStr = minValue + "";
		int minIndex = minItems.indexOf(minStr);
		minAdapter = new StringWheelAdapter(this, context, minItems, minIndex, selectedTextSize,unselectedTextSize);
		minWheel.setVisibleItems(5);
		minWheel.setViewAdapter(minAdapter);
		minWheel.setCurrentItem(minIndex);
		minValue = minItems.get(minWheel.getCurrentItem());

		maxWheel.addScrollingListener(new LipidMaxScrollListener(this) );
		maxWheel.addChangingListener(new LipidMaxChangeListener(this) );

		minWheel.addScrollingListener( new LipidMinScrollListener(this) );
		minWheel.addChangingListener( new LipidMinChangeListener(this) );
	}

}
