package com.ralvalix.hwarning;

import android.view.View;

final class GotobedMinCancelListener implements View.OnClickListener
{
    private Warning_Gotobed_min activity;

    GotobedMinCancelListener(Warning_Gotobed_min paramActivity)
    {
        this.activity = paramActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.finish();
    }
}
