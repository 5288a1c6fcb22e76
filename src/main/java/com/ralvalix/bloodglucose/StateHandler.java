/*
 * A message with arg1 of 1 starts a measurement on the activity; any other arg1 resets mealType to
 * 0.
 */
package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;

final class StateHandler extends Handler{


	private CloudBtbs owner;
	
	StateHandler(CloudBtbs parent) {
		this.owner=parent;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(msg.arg1==1){
			owner.startMeasurement();
		}
		else {
        	owner.mealType = 0;
		}
	}

}
