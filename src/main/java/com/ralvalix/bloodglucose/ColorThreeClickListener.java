/*
 * Highlights the third time-slot button and resets the other four to their normal images, so
 * exactly one shows as on.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.account.R;
import android.view.View;

final class ColorThreeClickListener implements View.OnClickListener{
	private BtBs_Enter activity;
	
	ColorThreeClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		activity.dayButton.setBackgroundResource(R.drawable.old_bn_bedtime_on);
		activity.yearButton.setBackgroundResource(R.drawable.old_bn_before);
		activity.monthButton.setBackgroundResource(R.drawable.old_bn_after);
		activity.hourButton.setBackgroundResource(R.drawable.old_bn_dawn);
		activity.minuteButton.setBackgroundResource(R.drawable.old_bn_random);
		
		// Slot code 3 is later written into the saved record and used when the reading's range is
		// classified.
		activity.mensType=3;
		
	}
}
