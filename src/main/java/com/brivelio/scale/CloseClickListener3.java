package com.brivelio.scale;

import android.view.View;

/**
 * Close button that ends the trend screen.
 */
final class CloseClickListener3
        implements android.view.View.OnClickListener {

    CloseClickListener3(BTScale_DetaTrend activity) {
        trend = activity;
    }

    @Override
    public final void onClick(View view) {
        trend.finish();
    }

    private BTScale_DetaTrend trend;
}
