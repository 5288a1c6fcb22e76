package com.brivelio.scale;

import android.view.View;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;

final class ProgressFinishListenerA implements StatusListener {
	
	private CloudScalenew scale;
	
	ProgressFinishListenerA(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor
	
	//need to implement status callback interface
	@Override
	public void onStatus(int percentage, int count) {
		
		// Weight paging is allowed again once the progress finishes.
		scale.weightPager.setScanScroll(true);
		
		String aMsg = "count " + count;
		ToastUtil.init();
		
		scale.resetBusyFlag(0);
		
		scale.weightProgress.setVisibility ( View.GONE );
		
		//start main 
		scale.showLatestRecord();
		// The timeout task is removed once progress has finished, so it cannot fire afterwards.
		scale.timeoutHandler.removeCallbacks(scale.timeoutTask);
		
	}//end of method
	
}//end of class
