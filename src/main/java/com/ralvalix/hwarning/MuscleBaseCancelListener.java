/*
 * Closes the Warning_Muscle_base screen on a cancel click, without setting a result or saving
 * anything.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class MuscleBaseCancelListener implements View.OnClickListener
{//MuscleBase取消单击事件
	private Warning_Muscle_base activity;
	
	MuscleBaseCancelListener(Warning_Muscle_base warning_base)
	{
		this.activity = warning_base;
	}
	
	@Override
	public final void onClick(View v) 
	{
		this.activity.finish();
		
	}
}
