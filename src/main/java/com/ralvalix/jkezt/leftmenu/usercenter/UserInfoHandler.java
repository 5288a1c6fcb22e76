/*
 * Handler that, for message what 1, rewrites each UserInfo row's content from
 * GlobalConfig.userProfile according to the row's flag, then redraws the list; the birth row takes
 * msg.obj instead, so the sender must put a String there.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 服务器返回最新资料后刷新列表
 */
final class UserInfoHandler extends Handler
{
	final UserInfo userInfo;

	UserInfoHandler(UserInfo userinfo)
	{
		userInfo = userinfo;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Other message codes, or a message arriving before the adapter exists, are dropped and
		// the rows keep their old text.
		if (msg.what != 1 || userInfo.adapter == null)
		{
			return;
		}
		UserInfo2 user = GlobalConfig.userProfile;
		for (Object item : userInfo.items)
		{
			UserInfoListModel model = (UserInfoListModel) item;
			// FLAG_AGE, FLAG_BIRTHADDR and FLAG_EMAIL rows fall to default and are left unchanged.
			switch (model.getFlag())
			{
			case FLAG_ACCOUNT:
				model.setContent(user.getMobile());
				break;
			case FLAG_NAME:
				model.setContent(user.getHeadImageUrl());
				break;
			case FLAG_SEX:
				model.setContent(1 == user.getHeight() ? "男" : "女");
				break;
			case FLAG_HEIGHT:
				model.setContent("" + user.getSex());
				break;
			case FLAG_BLOOD:
				model.setContent(user.getName() + "型");
				break;
			case FLAG_BIRTH:
				model.setContent((String) msg.obj);
				break;
			case FLAG_LIVEADDR:
				model.setContent(NumberUtils.replace(user.getBirthAddress(), "#", " "));
				break;
			case FLAG_TEL:
				model.setContent(user.getEmail());
				break;
			case FLAG_IDENTITY:
				model.setContent(user.getEcgUserId());
				break;
			default:
				break;
			}
		}
		userInfo.adapter.notifyDataSetChanged();
	}
}
