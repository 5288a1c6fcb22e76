/*
 * A ScrollListener that does nothing on scroll; its constructor takes the trend activity but keeps
 * no reference to it.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.scroll.ScrollListener;

final class TrendIdleScrollListener implements ScrollListener {
    TrendIdleScrollListener(BTBs_DetaTrend trend) {
    }

    @Override
    public final void onScrolled(int scrollY) {
    }
}
