/*
 * A ScrollListener that ignores the trend activity it is given and every scroll position it
 * receives.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.scroll.ScrollListener;

final class TrendEmptyScrollListener implements ScrollListener {
    TrendEmptyScrollListener(BTBs_DetaTrend trend) {
    }

    @Override
    public final void onScrolled(int scrollY) {
    }
}
