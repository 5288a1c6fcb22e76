/*
 * The reverse of the horizontal listener. Once the user drags the list, which sets currentIndex to
 * 2, each scroll maps the list's vertical offset onto the chart's horizontal position.
 */
package com.ralvalix.jkezt.health.temperature;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;

final class TptScrollListener implements AbsListView.OnScrollListener {
    final TptTread tread;
    final float ratio;

    TptScrollListener(TptTread tread, float ratio) {
        this.tread = tread;
        this.ratio = ratio;
    }

    @Override
    public void onScroll(AbsListView absListView, int index, int count, int sum) {
        if (2 == this.tread.currentIndex) {
            this.tread.touchStartX = ratio * tread.items.size();
            // The fraction is scrollY over (total list height minus visible height), and the chart
            // goes to (contentWidth − minValue) × (1 − fraction). For example, a total of 1000, a
            // visible height of 600 and scrollY 200 give a fraction of 0.5; with contentWidth 1300
            // and minValue 300, the chart goes to x = 500.
            int newOffset = (int) ((this.tread.contentWidth - DrawConstants.minValue) * (1.0F - TptTread.getListScrollY(this.tread) / (this.tread.touchStartX - DrawConstants.valueStep)));
            this.tread.scrollView.scrollTo(newOffset, 0);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        (new StringBuilder("listView scroll changed...scrollstate:")).append(state);

        // These are the AbsListView states: 0 idle, 1 touch scroll, 2 fling. Only a touch drag
        // hands control to the list, and a fling leaves currentIndex unchanged.
        switch (state) {
            case 0:
                break;
            case 1:
                this.tread.currentIndex = 2;
                break;
            case 2:
        }

    }
}
