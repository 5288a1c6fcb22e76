/*
 * View cache for one UserInfo list row's title and content text views.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.widget.TextView;

final class UserInfoViewHolder
{
	final UserInfo userInfo;
	TextView title;
	TextView content;

	UserInfoViewHolder(UserInfo userinfo)
	{
		userInfo = userinfo;
	}
}
