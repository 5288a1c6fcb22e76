/*
 * Checks a max/min pair picked for one warning type and saves it only if the range is valid;
 * otherwise it asks the user to choose again.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.FloatRangeListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class RangeInputCallback implements FloatRangeListener {
	final BsWarningSetView view;
	final WARNINGSETTYPE type;

	RangeInputCallback(BsWarningSetView view, WARNINGSETTYPE type) {
			this.view = view;
			this.type = type;
	}

	@Override
	public final void onResult(float max, float min) {
		// Equal bounds are rejected as well. For example, max 5.0 with min 5.0 shows the toast and
		// nothing is saved.
		if (max <= min) {
			Toast.makeText(view, "最大值小于最小值,请重新选择", Toast.LENGTH_LONG).show();
		} else {
			BsWarningSetView.saveWarning(view, max, min, type);
		}
	}
}
