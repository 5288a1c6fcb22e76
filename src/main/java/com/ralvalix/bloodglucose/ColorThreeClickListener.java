package com.ralvalix.bloodglucose;

import android.view.View;

final class ColorThreeClickListener implements View.OnClickListener{
	private BtBs_Enter activity;
	
	ColorThreeClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	/**
	 * Highlights the day button, resets the other four and stores selection 3 in mensType for the
	 * saved record.
	 */
	public void onClick(View v) {
		
		activity.dayButton.setBackgroundResource(2130837770);
		activity.yearButton.setBackgroundResource(2130837766);
		activity.monthButton.setBackgroundResource(2130837759);
		activity.hourButton.setBackgroundResource(2130837838);
		activity.minuteButton.setBackgroundResource(2130837762);
		
		activity.mensType=3;
		
	}
}
