/*
 * Routes a tap on a Setting row to an action chosen by its SetData type, looked up by list
 * position. Change-password, feedback, version-update, guide and about rows open their screens
 * through ActivityNavigator, and a MESSAGE_SET row does nothing. A cache row opens a PromptBox
 * confirmation whose callback is CacheClearCallback.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.account.PromptBox;
import com.ralvalix.jkezt.leftmenu.usercenter.ChangePwd;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class SettingItemClickListener implements AdapterView.OnItemClickListener
{
    final Setting setting;

    SettingItemClickListener(Setting setting)
    {
        this.setting = setting;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        SetData setdata = (SetData)setting.items.get(i);
        if(SetData.SETTYPE.CHANGE_PWD == setdata.getType())
        {
            ActivityNavigator.startActivity(setting, ChangePwd.class);
        } else 
                	if(SetData.SETTYPE.MESSAGE_SET == setdata.getType())
                	{
                	}else if(SetData.SETTYPE.FEED_BACK == setdata.getType())
                	{
                		ActivityNavigator.startActivity(setting, FeedBack.class);
                	}else if(SetData.SETTYPE.VERSION_UPDATE == setdata.getType())
                	{
                		ActivityNavigator.startActivity(setting, CheckNewVersion.class);
                	}else if(SetData.SETTYPE.GUIDE_PAGE == setdata.getType())
                	{
                		ActivityNavigator.startActivity(setting, ViewPagerShow.class);
                	}else if(SetData.SETTYPE.ABOUT == setdata.getType())
                	{
                		ActivityNavigator.startActivity(setting, VersionInfo.class);
                	}
             // This check sits outside the chain above, but each row has one type, so at most one
             // action runs per tap.
             if(SetData.SETTYPE.CACHES == setdata.getType())
            {
                PromptBox.show(setting, "清除缓存", "确定清除缓存?", new CacheClearCallback(setting));
             }
        
        // The enter animation is applied after every tap, whichever branch ran, including the
        // cache prompt and MESSAGE_SET.
        ActivityUtils.applyEnterAnimation(setting);
    }
}
