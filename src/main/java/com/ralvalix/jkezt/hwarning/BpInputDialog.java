/*
 * Shows a three-wheel integer picker and returns the chosen selectedPcp, selectedPdp and
 * selectedPm through BpResultListener. Callers set the starting values with the setters before the
 * dialog is created, because onCreate reads them once to place each wheel. The scroll and change
 * listeners attached at the end of onCreate receive this dialog and can call the same public
 * setters. Confirm hands the three values to the listener and closes the dialog; cancel only
 * closes it.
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

public final class BpInputDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private WheelView pcpWheel ,pdpWheel ,pmWheel;
	private TextView sureView;
	private TextView cancelView;
	IntWheelAdapter firstAdapter,secondAdapter,thirdAdapter;
	private BpResultListener resultListener;

	/**
	 * These inclusive bounds are shared by all three wheels, giving 246 labels per wheel (10
	 * through 255).
	 */
	private int maxValue = 255;
	private int minValue = 10;
	/**
	 * These start at 0, which is below minValue and so matches no label. For any wheel whose
	 * setter was not called before onCreate, indexOf therefore yields -1.
	 */
	int selectedPcp = 0,
	        selectedPdp = 0,
	        selectedPm = 0;

	private int selectedTextSize = 24 ;
	private int unselectedTextSize = 14 ;

	private ArrayList<String> firstItems = new ArrayList<String>();
	private ArrayList<String> secondItems = new ArrayList<String>();
	private ArrayList<String> thirdItems = new ArrayList<String>();

	public BpInputDialog(Context context) {
		super(context,R.style.LsJkezHealthDialog);
		this.context = context;
	}

	/**
	 * Fills the second wheel with the same labels as the first. populateThirdItems does the same
	 * for the third wheel.
	 */
	private void populateSecondItems() {
		for ( int i = minValue; i <= maxValue; i++ ) {
			secondItems.add("" + i);
		}
	}

	private void populateThirdItems() {
		for ( int i = minValue; i <= maxValue; i++ ) {
			thirdItems.add("" + i);
		}
	}

	public final void setSelectedPcp( int selectedPcp ) {
		this.selectedPcp = selectedPcp;
	}


	public final void setResultListener(BpResultListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Sizes the item views by exact text match against currentItem: the match gets
	 * selectedTextSize and all others get unselectedTextSize. Every item view is cast to TextView.
	 */
	public final void highlightSelected(String currentItem, IntWheelAdapter adapter) {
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

	public final void setSelectedPdp( int selectedPdp ) {
		this.selectedPdp = selectedPdp;
	}

	public final void setSelectedPm( int selectedPm ) {
		this.selectedPm = selectedPm;
	}

	@Override
	public final void onClick(View v){
		// The listener receives the three current values in wheel order pcp, pdp, pm, whether or
		// not the user moved any wheel. The dialog closes either way.
		if( v == sureView ) {
		    if ( resultListener != null ) {
			resultListener.onResult(selectedPcp, selectedPdp, selectedPm);
		    }
		    this.dismiss();
		} else if ( v == cancelView ) {
		    this.dismiss();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_bpinput_dialog_value);

		pcpWheel = (WheelView) findViewById(R.id.wv_pcp);
		pdpWheel = (WheelView) findViewById(R.id.wv_pdp);
		pmWheel = (WheelView) findViewById(R.id.wv_pm);
		sureView = (TextView) findViewById(R.id.tv_sure);
		cancelView = (TextView) findViewById(R.id.tv_cancel);

		sureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		for (int i = minValue; i <= maxValue; i++) {
			firstItems.add("" + i);
		}
		// The labels are consecutive integers starting at minValue, so a value's index is the
		// value minus 10. For example, selectedPcp 120 gives "120" at index 110.
		String first = selectedPcp+"";
		int firstIndex = firstItems.indexOf(first);
		firstAdapter = new IntWheelAdapter(this, context,
		        firstItems, firstIndex, selectedTextSize, unselectedTextSize);
		pcpWheel.setVisibleItems(5);
		pcpWheel.setViewAdapter(firstAdapter);
		pcpWheel.setCurrentItem(firstIndex);

		populateSecondItems();

		String second = selectedPdp+"";
		int secondIndex = secondItems.indexOf(second);
		secondAdapter = new IntWheelAdapter(this, context,
		        secondItems, secondIndex, selectedTextSize, unselectedTextSize);
		pdpWheel.setVisibleItems(5);
		pdpWheel.setViewAdapter(secondAdapter);
		pdpWheel.setCurrentItem(secondIndex);

		populateThirdItems();

		String third = selectedPm + "";
		int thirdIndex = thirdItems.indexOf(third);
		thirdAdapter = new IntWheelAdapter(this,
		        context, thirdItems, thirdIndex, selectedTextSize, unselectedTextSize);
		pmWheel.setVisibleItems(5);
		pmWheel.setViewAdapter(thirdAdapter);
		pmWheel.setCurrentItem(thirdIndex);

		pcpWheel.addScrollingListener( new PcpScrollListener(this) );
		pcpWheel.addChangingListener( new PcpChangeListener(this) );

		pdpWheel.addScrollingListener( new PdpScrollListener(this) );
		pdpWheel.addChangingListener( new PdpChangeListener(this) );

		pmWheel.addScrollingListener( new PmScrollListener(this) );
		pmWheel.addChangingListener( new PmChangeListener(this) );
	}

}
