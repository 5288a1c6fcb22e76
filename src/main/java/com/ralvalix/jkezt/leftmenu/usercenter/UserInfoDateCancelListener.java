/*
 * Dialog button handler that only dismisses its dialog, so the UserInfo screen and its rows stay
 * as they were.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.content.DialogInterface;

final class UserInfoDateCancelListener implements DialogInterface.OnClickListener
{
	final UserInfo userInfo;

	UserInfoDateCancelListener(UserInfo userinfo)
	{
		userInfo = userinfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
