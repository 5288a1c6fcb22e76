/*
 * Reacts when the carousel creates a page by working out that page's slot in the activity's
 * repeating set of page views and refreshing it together with the next slot, which wraps to the
 * start after the last one. On slot 0 it binds the result views when the record list is empty, and
 * also when the paging mode is neither 0 nor 1.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;

final class FatMainCarouselListener implements ItemSelectListener {
    final FatMain activity;

    FatMainCarouselListener(FatMain fatMain) {
        activity = fatMain;
    }

    @Override
    public final void onItemInstantiated(int position, View view) {
        // Positions repeat over the page views: with 3 views, position 7 maps to slot 1 and its
        // next slot is 2, while slot 2 wraps round to 0.
        int page = position % activity.pageViews.length;
        new StringBuilder("index + :").append(page);

        View next;
        if (activity.pageViews.length - 1 != page) {
            next = activity.pageViews[page + 1];
        } else {
            next = activity.pageViews[0];
        }
        FatMain.updatePageViews(activity, page, next);

        if (page == 0) {
            if (activity.dataList.size() == 0) {
                activity.bindResultViews(view);
                return;
            }
            if (activity.mode != 0 && 1 != activity.mode) {
                activity.bindResultViews(view);
                activity.dataList.get(activity.pageIndex);
                if (activity.pageIndex + 1 < activity.dataList.size()) {
                    activity.dataList.get(activity.pageIndex + 1);
                }
            }
        }
    }
}
