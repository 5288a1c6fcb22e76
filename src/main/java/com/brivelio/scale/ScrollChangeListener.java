/*
 * Links the FatScaleDetail scroll view to its trend adapter, so the highlighted item follows the
 * scroll position.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.ScrollListener;

final class ScrollChangeListener implements ScrollListener {
    private FatScaleDetail detail;

    ScrollChangeListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onScrolled(int position) {
        // Forwards each scroll position unchanged to trendAdapter.selectItem.
        this.detail.trendAdapter.selectItem(position);
    }
}
