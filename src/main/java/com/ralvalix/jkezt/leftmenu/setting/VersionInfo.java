/*
 * Screen that inflates its layout and fills the version text view with a fixed label followed by
 * the name ScreenUtils.getVersionName returns for this context.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 关于：应用名称与当前版本
 */
public class VersionInfo extends Activity
{
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.ls_jkez_version_info);
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本:" + ScreenUtils.getVersionName(this));
    }
}
