/*
 * Timer task that posts message 0 to the owner's handler, then cancels the owner's timer.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.app.ToastUtil;
import java.util.TimerTask;

final class TimeoutTask extends TimerTask
{
	private CloudBtbp owner;
	
	TimeoutTask(CloudBtbp activity)
	{
		owner = activity;
	}
	
	@Override
	public final void run()
	{
		ToastUtil.init();
		owner.handler.sendEmptyMessage(0);
		owner.timer.cancel();
	}
}
