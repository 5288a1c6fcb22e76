/*
 * Prints the checked id to standard output; its constructor ignores the User_Task it is given.
 */
package com.ralvalix.userCenter;

import com.ralvalix.control.OnCheckedListener;

final class ExtraCheckListener extends OnCheckedListener 
{
	
	ExtraCheckListener(User_Task userTask)
	{
		
	}
	@Override
	public final void onChecked(int id) 
	{
		System.out.println("Extra---- "+id+" checked!!! ");
	}

}
