/*
 * Click listener that closes the Warning_Empty_min screen by finishing its activity, without
 * setting any result.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class EmptyMinCancelListener implements View.OnClickListener
{
    private Warning_Empty_min activity;

    EmptyMinCancelListener(Warning_Empty_min activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
