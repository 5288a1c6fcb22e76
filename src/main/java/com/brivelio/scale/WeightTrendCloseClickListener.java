/*
 * Each click calls finish on the BTScale_DetaTrend given to the constructor, so the listener must
 * be built with the screen it closes.
 */
package com.brivelio.scale;

import android.view.View;

/**
 * Close button that ends the trend screen.
 */
final class WeightTrendCloseClickListener
        implements android.view.View.OnClickListener {

    WeightTrendCloseClickListener(BTScale_DetaTrend activity) {
        trend = activity;
    }

    @Override
    public final void onClick(View view) {
        trend.finish();
    }

    private BTScale_DetaTrend trend;
}
