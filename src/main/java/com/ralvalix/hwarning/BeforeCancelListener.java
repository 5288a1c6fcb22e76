/*
 * Click listener that closes the Warning_Before_min screen by finishing its activity, without
 * setting any result.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class BeforeCancelListener implements View.OnClickListener
{
    private Warning_Before_min activity;

    BeforeCancelListener(Warning_Before_min activity)
    {
    	this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
