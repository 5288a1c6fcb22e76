/*
 * List click handler that records the tapped position in UserInfo.selectedIndex before calling
 * showItemEditor, so code reached from the editor already sees the new index.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.view.View;
import android.widget.AdapterView;

final class UserInfoItemClickListener implements AdapterView.OnItemClickListener
{
	final UserInfo userInfo;

	UserInfoItemClickListener(UserInfo userinfo)
	{
		userInfo = userinfo;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		userInfo.selectedIndex = position;
		UserInfo.showItemEditor(userInfo, position);
	}
}
