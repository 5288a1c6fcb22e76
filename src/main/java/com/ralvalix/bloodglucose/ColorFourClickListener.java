package com.ralvalix.bloodglucose;

import android.view.View;

final class ColorFourClickListener implements View.OnClickListener{
	private BtBs_Enter activity;
	
	ColorFourClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	/**
	 * Highlights the hour button, resets the other four and stores selection 4 in mensType for the
	 * saved record.
	 */
	public void onClick(View v) {
		
		activity.hourButton.setBackgroundResource(2130837839);
		activity.yearButton.setBackgroundResource(2130837766);
		activity.monthButton.setBackgroundResource(2130837759);
		activity.dayButton.setBackgroundResource(2130837769);
		activity.minuteButton.setBackgroundResource(2130837762);
		
		activity.mensType=4;
		
	}
}
