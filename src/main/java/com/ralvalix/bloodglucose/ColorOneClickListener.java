/*
 * Highlights the first time-slot button and resets the other four to their normal images, so
 * exactly one shows as on.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.account.R;
import android.view.View;

final class ColorOneClickListener implements View.OnClickListener{
	private BtBs_Enter activity;
	
	ColorOneClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		activity.monthButton.setBackgroundResource(R.drawable.old_bn_after_on);
		activity.yearButton.setBackgroundResource(R.drawable.old_bn_before);
		activity.dayButton.setBackgroundResource(R.drawable.old_bn_bedtime);
		activity.hourButton.setBackgroundResource(R.drawable.old_bn_dawn);
		activity.minuteButton.setBackgroundResource(R.drawable.old_bn_random);
		
		// Slot code 1 is later written into the saved record and used when the reading's range is
		// classified.
		activity.mensType=1;
		
	}
}
