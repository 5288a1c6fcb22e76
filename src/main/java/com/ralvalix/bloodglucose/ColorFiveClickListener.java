package com.ralvalix.bloodglucose;

import android.view.View;

final class ColorFiveClickListener implements View.OnClickListener{
	private BtBs_Enter activity;
	
	ColorFiveClickListener(BtBs_Enter activity) {
		this.activity = activity;
	}
	
	/**
	 * Highlights the minute button and resets the other four, but leaves mensType unchanged, so
	 * the previous selection stays.
	 */
	public void onClick(View v) {
		
		activity.minuteButton.setBackgroundResource(2130837763);
		activity.yearButton.setBackgroundResource(2130837766);
		activity.monthButton.setBackgroundResource(2130837759);
		activity.dayButton.setBackgroundResource(2130837769);
		activity.hourButton.setBackgroundResource(2130837838);
		
	}
}
