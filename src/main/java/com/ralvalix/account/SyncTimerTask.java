/*
 * TimerTask whose run posts a new Message, with arg1 left at 0, to Backgroundservice.secondHandler
 * each time the timer fires.
 */
package com.ralvalix.account;

import android.os.Message;

import java.util.TimerTask;

final class SyncTimerTask extends TimerTask {
	SyncTimerTask(Backgroundservice service){
		
	}
	 public final void run()
	 {
		     final  Message message = new Message();
		 
		     Backgroundservice.secondHandler.sendMessage(message);
	  
	
	 }
}
