/*
 * On click, calls finish() on the Setting activity and then ActivityUtils.applyExitAnimation on
 * it, always in that order.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BackClickListener implements View.OnClickListener
{
    final Setting setting;

    BackClickListener(Setting setting)
    {
        this.setting = setting;
    }

    @Override
    public final void onClick(View view)
    {
        setting.finish();
        ActivityUtils.applyExitAnimation(setting);
    }
}
