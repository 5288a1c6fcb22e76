/*
 * Posted four seconds after a device-not-found broadcast, it clears the scale's destroyed marker
 * and broadcasts ACTION_START_DISCOVERY to scan again.
 */
package com.brivelio.scale;

import android.content.Intent;

final class DiscoveryRestarter implements Runnable {
	
	private ScaleReceiver receiver;
	
	DiscoveryRestarter(ScaleReceiver receiver) {	
		this.receiver = receiver;
	}
	
	@Override
	public final void run() {
		
		receiver.scale.destroyed = 0;                	
    	Intent intent = new Intent("ACTION_START_DISCOVERY");
    	receiver.scale.sendBroadcast(intent);
    	
	} //end of method
	
} //end of class
