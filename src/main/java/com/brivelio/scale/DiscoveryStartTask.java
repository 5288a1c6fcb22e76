package com.brivelio.scale;

import android.content.Intent;

import com.ralvalix.app.ToastUtil;

final class DiscoveryStartTask implements Runnable {
	
	private CloudScalenew scale;
	
	DiscoveryStartTask(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor
	
	@Override
	public final void run() {
			
		String aMsg = "discoveryStarted " + scale.destroyed;
		ToastUtil.init();
		
		// destroyed is 1 while ScaleReceiver sees discovery running; then neither a new discovery
		// nor a refresh is scheduled.
		if(scale.destroyed != 1) {
    		
    		Intent intent = new Intent("ACTION_START_DISCOVERY");
    		scale.sendBroadcast(intent);
    		
    		scale.scheduleRefresh();
    		
    	}//end of if
		
	}//end of method
	
}//end of class
