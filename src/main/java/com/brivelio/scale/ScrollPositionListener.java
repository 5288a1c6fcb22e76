/*
 * Links the horizontal chart scroll of FatScaleDetail to its vertical list, scrolling the list to
 * a matching position whenever records exist.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.HorizontalScrollListener;

final class ScrollPositionListener implements HorizontalScrollListener {
    private FatScaleDetail detail;

    ScrollPositionListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onHorizontalScrolled(int position) {
        if ((this.detail.records != null) && (this.detail.records.size() != 0)) {
            // Map the horizontal position onto the vertical list
            position = (int) ((1.0F - position / (FatScaleDetail.itemsWidth - FatScaleDetail.contentWidth))
                    * (FatScaleDetail.totalHeight - FatScaleDetail.itemSpacing));
            this.detail.verticalScroll.scrollTo(0, position);
        }
    }
}
