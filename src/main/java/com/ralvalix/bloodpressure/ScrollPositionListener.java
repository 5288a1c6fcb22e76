package com.ralvalix.bloodpressure;

import com.ralvalix.scroll.HorizontalScrollListener;

/**
 * Keeps the vertical scroll position of the detail view in step with the
 * scroller, mapping the scroller's position onto the vertical scroll range.
 */
final class ScrollPositionListener implements HorizontalScrollListener {

    private BTBp_Detail detail;

    ScrollPositionListener(BTBp_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void onHorizontalScrolled(int scrollX) {
        if (this.detail.records == null || this.detail.records.size() == 0)
            return;

        // Linear mapping: scrollX 0 gives contentHeight - scrollRatio, and the range end gives 0.
        // With a range of 900 and scrollX at half the horizontal range, this gives 450.
        int verticalY = (int) ((BTBp_Detail.contentHeight - BTBp_Detail.scrollRatio)
                * (1.0F - scrollX / (BTBp_Detail.contentWidth - BTBp_Detail.maxScrollWidth)));
        this.detail.verticalScroll.scrollTo(0, verticalY);
    }
}
