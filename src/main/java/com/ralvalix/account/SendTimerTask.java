/*
 * TimerTask whose run posts a new Message, with arg1 left at 0, to Backgroundservice.firstHandler
 * each time the timer fires.
 */
package com.ralvalix.account;

import android.os.Message;

import java.util.TimerTask;

final class SendTimerTask extends TimerTask {
	SendTimerTask(Backgroundservice timertask){
		
	}
	 public final void run()
	 {
	  
		     final  Message message = new Message();
		 
		     Backgroundservice.firstHandler.sendMessage(message);
	  
	
	 }
}
