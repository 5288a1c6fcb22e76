/*
 * Closes the Warning_Minpcp screen on a cancel click, without setting a result or saving anything.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class MinpcpCancelListener implements View.OnClickListener
{//Minpcp取消单击事件
	private Warning_Minpcp activity;
	
	MinpcpCancelListener(Warning_Minpcp warning_Minpcp)
	{
		this.activity = warning_Minpcp;
	}
	
	@Override
	public final void onClick(View v) 
	{
		this.activity.finish();
		
	}
}
