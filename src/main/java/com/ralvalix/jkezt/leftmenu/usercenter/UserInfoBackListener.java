/*
 * Back click handler that finishes the UserInfo activity, then hands it to
 * ActivityUtils.applyExitAnimation, in the same order as the password screen's cancel.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UserInfoBackListener implements View.OnClickListener
{
	final UserInfo userInfo;

	UserInfoBackListener(UserInfo userinfo)
	{
		userInfo = userinfo;
	}

	@Override
	public void onClick(View v)
	{
		userInfo.finish();
		ActivityUtils.applyExitAnimation(userInfo);
	}
}
