/*
 * Highlights the fifth time-slot button and resets the other four to their normal images. Unlike
 * the other colour listeners, it leaves mensType unchanged.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.account.R;
import android.view.View;

final class ColorFiveClickListener implements View.OnClickListener{
	private BtBs_Enter activity;
	
	ColorFiveClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		activity.minuteButton.setBackgroundResource(R.drawable.old_bn_random_on);
		activity.yearButton.setBackgroundResource(R.drawable.old_bn_before);
		activity.monthButton.setBackgroundResource(R.drawable.old_bn_after);
		activity.dayButton.setBackgroundResource(R.drawable.old_bn_bedtime);
		activity.hourButton.setBackgroundResource(R.drawable.old_bn_dawn);
		
	}
}
