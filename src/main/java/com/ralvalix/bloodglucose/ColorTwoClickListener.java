package com.ralvalix.bloodglucose;

import android.view.View;

final class ColorTwoClickListener implements View.OnClickListener{
	private BtBs_Enter activity;
	
	ColorTwoClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	/**
	 * Highlights the month button, resets the other four and stores selection 2 in mensType for
	 * the saved record.
	 */
	public void onClick(View v) {
		
		activity.yearButton.setBackgroundResource(2130837767);
		activity.monthButton.setBackgroundResource(2130837759);
		activity.dayButton.setBackgroundResource(2130837769);
		activity.hourButton.setBackgroundResource(2130837838);
		activity.minuteButton.setBackgroundResource(2130837762);
		
		activity.mensType=2;
		
	}

}
