/*
 * Click listener that closes the Warning_Empty_max screen by finishing its activity, without
 * setting any result.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class EmptyMaxCancelListener implements View.OnClickListener
{
    private Warning_Empty_max activity;

    EmptyMaxCancelListener(Warning_Empty_max activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
