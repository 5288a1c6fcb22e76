/*
 * Handles a tap on the exit entry. It closes the ExitApp screen and plays the exit animation, then
 * sets the global syncing flag and clears the stored login session. Last, it reinitialises the
 * login databases through LoginApi.
 */
package com.ralvalix.jkezt.leftmenu.exit;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.net.LoginApi;
import com.ralvalix.jkezt.net.LoginInfoAdapter;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class ExitClickListener implements View.OnClickListener
{
    final ExitApp exitApp;

    ExitClickListener(ExitApp exitapp)
    {
        exitApp = exitapp;
    }

    @Override
    public final void onClick(View view)
    {
        exitApp.finish();
        ActivityUtils.applyExitAnimation(exitApp);
        GlobalConfig.isSyncing = true;
        (new LoginInfoAdapter(exitApp)).clearSession();
        new LoginApi();
        LoginApi.initDatabases(exitApp);
    }
}
