/*
 * Closes the Warning_Maxweight screen on a cancel click, without setting any result or saving
 * anything.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class MaxweightCancelListener implements View.OnClickListener
{//Maxweight取消单击事件
	private Warning_Maxweight activity;
	
	MaxweightCancelListener(Warning_Maxweight warning_Maxweight)
	{
		this.activity = warning_Maxweight;
	}
	
	@Override
	public final void onClick(View v) 
	{
		this.activity.finish();
		
	}
}
