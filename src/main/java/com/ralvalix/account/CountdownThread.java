/*
 * Background timer that resets the main menu's tap count once about a second passes with no taps.
 */
package com.ralvalix.account;

import com.ralvalix.app.ToastUtil;

final class CountdownThread extends Thread{
	private MenuCountClickListener listener;
	CountdownThread(MenuCountClickListener clickListener){
		listener=clickListener;
	}
	@Override
	public final void run(){
		listener.menu.countdown=10;
		super.run();
		// Ten sleeps of 100 ms each; MenuCountClickListener sets countdown back to 10 on every
		// tap, so the loop ends only after a full quiet second.
		while(listener.menu.countdown > 0){
			try {
				sleep(100);
				listener.menu.countdown--;
				if(listener.menu.countdown == 0){
					ToastUtil.showDebugText();
					listener.menu.clickCount=0;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
