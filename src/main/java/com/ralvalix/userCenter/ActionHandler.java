/*
 * Receives numeric action codes from the adapter's click listeners and answers each one by calling
 * ToastUtil.init.
 */
package com.ralvalix.userCenter;

import com.ralvalix.app.ToastUtil;

public class ActionHandler
{
	final User_Drugstore drugstore;
	
	ActionHandler(User_Drugstore drugstore)
	{
		this.drugstore=drugstore;
	}

	public void handleAction(int action)
	{
	   				String tag=drugstore.tag;
	   				String message="arg "+action;
	   				  ToastUtil.init();
	}
	
}
