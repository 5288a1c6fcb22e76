/*
 * Inflates the exit confirmation layout and wires its tv_sure view to an ExitClickListener that
 * holds this activity.
 */
package com.ralvalix.jkezt.leftmenu.exit;

import android.app.Activity;
import android.os.Bundle;

import com.ralvalix.account.R;

/**
 * 退出登录的确认界面
 */
public class ExitApp extends Activity
{
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.ls_jkez_exit_app);
        findViewById(R.id.tv_sure).setOnClickListener(new ExitClickListener(this));
    }
}
