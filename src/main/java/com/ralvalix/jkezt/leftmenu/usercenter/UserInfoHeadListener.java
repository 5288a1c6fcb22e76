/*
 * Avatar click handler that opens the system ACTION_PICK chooser over external-storage images; the
 * chosen image comes back through UserInfo's onActivityResult.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 点击头像：选择图片 (请求码1)
 */
final class UserInfoHeadListener implements View.OnClickListener
{
	final UserInfo userInfo;

	UserInfoHeadListener(UserInfo userinfo)
	{
		userInfo = userinfo;
	}

	@Override
	public void onClick(View v)
	{
		userInfo.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
	}
}
