/*
 * A click listener that calls finish on the trend activity, so clicking the view closes that
 * screen.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class TrendCloseClickListener implements View.OnClickListener {
    private BTBs_DetaTrend trend;

    TrendCloseClickListener(BTBs_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onClick(View view) {
        this.trend.finish();
    }
}
