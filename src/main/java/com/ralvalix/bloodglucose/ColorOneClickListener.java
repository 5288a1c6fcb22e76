package com.ralvalix.bloodglucose;

import android.view.View;

final class ColorOneClickListener implements View.OnClickListener{
	private BtBs_Enter activity;
	
	ColorOneClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	/**
	 * Highlights the year button, resets the other four and stores selection 1 in mensType for the
	 * saved record.
	 */
	public void onClick(View v) {
		
		activity.monthButton.setBackgroundResource(2130837760);
		activity.yearButton.setBackgroundResource(2130837766);
		activity.dayButton.setBackgroundResource(2130837769);
		activity.hourButton.setBackgroundResource(2130837838);
		activity.minuteButton.setBackgroundResource(2130837762);
		
		activity.mensType=1;
		
	}
}
