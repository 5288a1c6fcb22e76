/*
 * Sleeps 500 ms on its own thread, then sends an empty message to the detail screen's
 * delayHandler; an interrupt only shortens the wait.
 */
package com.ralvalix.bloodglucose;

import android.os.Message;

final class DelayedSendThread extends Thread{
	private DetailHandler owner;

	DelayedSendThread(DetailHandler detailhandler)
	{
		super();
		owner = detailhandler;
	}

	@Override
	public final void run(){
		try{
			Thread.sleep(500L);
		}catch(InterruptedException e){
			e.printStackTrace();
		}

		Message m = new Message();
		owner.detail.delayHandler.sendMessage(m);
	}

}
