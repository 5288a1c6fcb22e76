/*
 * Highlights the second time-slot button and resets the other four to their normal images, so
 * exactly one shows as on.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.account.R;
import android.view.View;

final class ColorTwoClickListener implements View.OnClickListener{
	private BtBs_Enter activity;
	
	ColorTwoClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		activity.yearButton.setBackgroundResource(R.drawable.old_bn_before_on);
		activity.monthButton.setBackgroundResource(R.drawable.old_bn_after);
		activity.dayButton.setBackgroundResource(R.drawable.old_bn_bedtime);
		activity.hourButton.setBackgroundResource(R.drawable.old_bn_dawn);
		activity.minuteButton.setBackgroundResource(R.drawable.old_bn_random);
		
		// Slot code 2 is later written into the saved record and used when the reading's range is
		// classified.
		activity.mensType=2;
		
	}

}
