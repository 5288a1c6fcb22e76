/*
 * Closes the Warning_Minpdp screen on a cancel click, without setting a result or saving anything.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class MinpdpCancelListener implements View.OnClickListener
{//Minpdp取消单击事件
	private Warning_Minpdp activity;
	
	MinpdpCancelListener(Warning_Minpdp warning_Minpdp)
	{
		this.activity = warning_Minpdp;
	}
	
	@Override
	public final void onClick(View v) 
	{
		this.activity.finish();
		
	}
}
