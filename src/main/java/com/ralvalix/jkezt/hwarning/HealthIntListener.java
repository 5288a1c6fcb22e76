/*
 * Handles a confirmed whole-number range pick for one warning row. A pick is rejected with a long
 * toast unless first is strictly greater than second. Otherwise both values are stored as strings
 * in the row, submitted through SgFragment.submitWarningRange with the row's type, and the
 * fragment's list adapter is refreshed.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.Toast;

final class HealthIntListener implements WarningRangeCallback {

    HealthIntListener(SgFragment fragment, WarningSetListData data) {
        this.fragment = fragment;
        this.data = data;
    }

	@Override
	public void onRangeChanged(int first, int second) {
		
		// Equal values also fail, e.g. (120, 120). The early return leaves the row data unchanged
		// and submits nothing.
		if (first <= second) {
			
			Toast toast = Toast.makeText(fragment.getActivity(), "最大值小于最小值,请重新选择", Toast.LENGTH_LONG);
			toast.show();
			return;
	   	    
		} else {
			
			data.setMaxValue(first + "");
			data.setMinValue(second + "");
		}
   	    
   	    SgFragment.submitWarningRange(fragment, data.getMaxValue(), data.getMinValue(), data.getType());
   	    fragment.adapter.notifyDataSetChanged();
		
	}

    final SgFragment fragment;
    final WarningSetListData data;
}
