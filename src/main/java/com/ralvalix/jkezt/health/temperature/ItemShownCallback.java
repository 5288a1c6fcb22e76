package com.ralvalix.jkezt.health.temperature;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;

final class ItemShownCallback implements ItemSelectListener {
    final TptMain main;

    ItemShownCallback(TptMain main) {
        this.main = main;
    }

    @Override
    public final void onItemShown(int index, View itemView) {
        // Maps the pager index onto the reused page views: with 3 views, index 7 is slot 1.
        int total = index % main.pageViews.length;

        new StringBuilder("index + :").append(total);
        // Prepares the following view; the last slot wraps to the first.
        if (main.pageViews.length - 1 != total) {
            TptMain.updatePageViews(main, total, main.pageViews[total + 1]);
        } else {
            TptMain.updatePageViews(main, total, main.pageViews[0]);
        }

        // Only slot 0 shows content. With no records it shows an empty TptData.
        if (total == 0) {
            if (main.records.size() == 0) {
                main.currentData = new TptData();
                TptMain.showPage(main, itemView);
                return;
            }
            // When a swipe direction is recorded, the content is left to the load callback.
            if (main.direction == 0 || 1 == main.direction) {
                return;
            }

            TptMain.showPage(main, itemView);
            main.currentData = (TptData) main.records.get(main.currentIndex);
            TptData nextResult = main.records.size() > 1 ? (TptData) main.records
                    .get(main.currentIndex + 1) : null;
            TptResultViewUpdater.updateTemperatureView(main.currentData, nextResult,
                    main.valueView, main.unitView, main.timeView, main.typeView, main.stateView,
                    main.adviceView);
        }
    }

}
