/*
 * Click listener that closes the Warning_Gotobed_min screen by finishing its activity, and it sets
 * no result.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class GotobedMinCancelListener implements View.OnClickListener
{
    private Warning_Gotobed_min activity;

    GotobedMinCancelListener(Warning_Gotobed_min activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
