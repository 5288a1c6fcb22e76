package com.ralvalix.hwarning;

import android.view.View;

final class GotobedMaxCancelListener implements View.OnClickListener
{
    private Warning_Gotobed_max activity;

    GotobedMaxCancelListener(Warning_Gotobed_max paramActivity)
    {
        this.activity = paramActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.finish();
    }
}
