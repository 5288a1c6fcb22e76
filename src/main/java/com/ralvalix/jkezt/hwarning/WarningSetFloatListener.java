/*
 * Applies a confirmed decimal range pick to one warning row. The pick is rejected with a long
 * toast unless first is strictly greater than second. Otherwise both values are stored as strings,
 * submitted through SgFragment.submitWarningRange with the row's type, and the fragment's list
 * adapter is refreshed.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.Toast;

final class WarningSetFloatListener implements FloatRangeListener {

    WarningSetFloatListener(SgFragment fragment, WarningSetListData data) {
        this.fragment = fragment;
        this.data = data;
    }

	@Override
	public void onResult(float first, float second) {
		
		if (first <= second) {
			
			Toast toast = Toast.makeText(fragment.getActivity(), "最大值小于最小值,请重新选择", Toast.LENGTH_LONG);
	   	    toast.show();
	   	    return;
	   	    
		} else {
			
			// A float's string form always has a decimal point: 37.5f gives "37.5", and 38f gives
			// "38.0".
			data.setMaxValue(first + "");
			data.setMinValue(second + "");
		}
   	    
   	    SgFragment.submitWarningRange(fragment, data.getMaxValue(), data.getMinValue(), data.getType());
   	    fragment.adapter.notifyDataSetChanged();
		
	}

    final SgFragment fragment;
    final WarningSetListData data;
}
