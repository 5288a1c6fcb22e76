/*
 * Closes the Warning_Minweight screen on a cancel click, without setting a result or saving
 * anything.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class MinweightCancelListener implements View.OnClickListener
{//Minweight取消单击事件
	private Warning_Minweight activity;
	
	MinweightCancelListener(Warning_Minweight warning_Minweight)
	{
		this.activity = warning_Minweight;
	}
	
	@Override
	public final void onClick(View v) 
	{
		this.activity.finish();
		
	}
}
