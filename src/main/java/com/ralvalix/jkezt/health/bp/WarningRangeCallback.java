/*
 * Receives the two ends chosen in a range dialog and saves them for its warning type through
 * saveWarningRange, with the left value as the upper limit.
 */
package com.ralvalix.jkezt.health.bp;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.IntRangeListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class WarningRangeCallback implements IntRangeListener{
	
	private final BpWarningSetView warningSetView;
	
	private final WARNINGSETTYPE warningSetType;
	
	WarningRangeCallback(BpWarningSetView wsv,WARNINGSETTYPE type){
		this.warningSetView = wsv;
		this.warningSetType = type;
	}

	@Override
	public final void onValueSelected(int valueLeft, int valueRight) {
		// The left value must be strictly greater than the right. Values 140 and 90 are saved,
		// while equal values such as 90 and 90 only show a long toast.
		if(valueLeft <= valueRight){
			Toast.makeText(warningSetView, "最大值小于最小值,请重新选择",Toast.LENGTH_LONG).show();
		}else{
			warningSetView.saveWarningRange(""+valueLeft, ""+valueRight, warningSetType);
		}
		
	}

}
