package com.ralvalix.hwarning;

import android.view.View;

final class EmptyMaxCancelListener implements View.OnClickListener
{
    private Warning_Empty_max activity;

    EmptyMaxCancelListener(Warning_Empty_max paramActivity)
    {
        this.activity = paramActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.finish();
    }
}
