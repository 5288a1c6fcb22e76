/*
 * Touch listener that tracks finger movement for the pager and flags swipes in shared state. It
 * returns false so the view still handles events, except that it consumes every event while the
 * owner is scrolling.
 */
package com.ralvalix.bloodpressure;

import android.view.MotionEvent;
import android.view.View;
import com.control.flingpage.ScrollConfig;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class SwipeTouchListener implements View.OnTouchListener
{
	private CloudBtbp owner;

	SwipeTouchListener(CloudBtbp activity)
	{
		owner = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
		if(owner.scrolling == 1)
		{
			return true;
		}
		
		float x = event.getX();
		float y = event.getY();
		
		ToastUtil.init();
		
		if(event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			ToastUtil.init();
			
			owner.startX = x;
			owner.startY = y;
		}
		
		if(event.getAction() == MotionEvent.ACTION_MOVE)  
		{
			ToastUtil.init();
			
			// Distances are measured from the previous move because start is reset each time.
			// Moving x from 100 to 94 is more than 5, so it sets both flags and gives direction 0.
			if((Math.abs(x - owner.startX) > 5) || (Math.abs(y - owner.startY) < 10))
			{
				AppState.selectedYear = 1;
				ScrollConfig.touchDisabled = true;
			}
			if((x - owner.startX) < 0)
			{
				owner.moveDirection = 0;
			}
			else
			{
				owner.moveDirection = 1;
			}
			
			owner.startX = x;
			owner.startY = y;
		}
		
		if(event.getAction() == MotionEvent.ACTION_UP) 
		{
			ToastUtil.init();
			
			// Releasing clears selectedYear but leaves touchDisabled set.
			AppState.selectedYear = 0;
		}
		return false;
	}  
}
