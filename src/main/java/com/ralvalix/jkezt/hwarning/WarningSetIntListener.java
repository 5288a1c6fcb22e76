/*
 * Applies a confirmed whole-number range to one warning row. The pick is rejected with a long
 * toast unless first is strictly greater than second. Otherwise both values are stored as strings,
 * submitted through SgFragment.submitWarningRange with the row's type, and the fragment's list
 * adapter is refreshed.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.Toast;

final class WarningSetIntListener implements IntRangeListener {

    WarningSetIntListener(SgFragment fragment, WarningSetListData data) {
        this.fragment = fragment;
        this.data = data;
    }

	@Override
	public void onValueSelected(int first, int second) {
		// Equal values count as invalid, e.g. (140, 140). The early return leaves the row and
		// server state untouched.
		if (first <= second) {
			Toast toast;
			toast = Toast.makeText(fragment.getActivity(), "最大值小于最小值,请重新选择", Toast.LENGTH_LONG);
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
