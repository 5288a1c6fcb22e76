/*
 * Click listener that closes the Warning_Gotobed_max screen by finishing its activity, and it sets
 * no result.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class GotobedMaxCancelListener implements View.OnClickListener
{
    private Warning_Gotobed_max activity;

    GotobedMaxCancelListener(Warning_Gotobed_max activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
