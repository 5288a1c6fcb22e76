/*
 * Cancel click handler that finishes the ChangePwd activity and then hands it to
 * ActivityUtils.applyExitAnimation; no field of the screen is read.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class ChangePwdCancelListener implements View.OnClickListener
{
    final ChangePwd activity;

    ChangePwdCancelListener(ChangePwd activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
