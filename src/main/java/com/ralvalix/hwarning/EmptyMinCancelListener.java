package com.ralvalix.hwarning;

import android.view.View;

final class EmptyMinCancelListener implements View.OnClickListener
{
    private Warning_Empty_min activity;

    EmptyMinCancelListener(Warning_Empty_min paramActivity)
    {
        this.activity = paramActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.finish();
    }
}
