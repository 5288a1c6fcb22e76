/*
 * Highlights the fourth time-slot button and resets the other four to their normal images, so
 * exactly one shows as on.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.account.R;
import android.view.View;

final class ColorFourClickListener implements View.OnClickListener{
	private BtBs_Enter activity;
	
	ColorFourClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		activity.hourButton.setBackgroundResource(R.drawable.old_bn_dawn_on);
		activity.yearButton.setBackgroundResource(R.drawable.old_bn_before);
		activity.monthButton.setBackgroundResource(R.drawable.old_bn_after);
		activity.dayButton.setBackgroundResource(R.drawable.old_bn_bedtime);
		activity.minuteButton.setBackgroundResource(R.drawable.old_bn_random);
		
		// Slot code 4 is the value EnterUploadResultHandler stores as the record's count and
		// passes to classifyRange.
		activity.mensType=4;
		
	}
}
