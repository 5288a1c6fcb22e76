/*
 * Reacts to the pager creating an item view. It maps the raw index onto TptMain's ring of reused
 * pages and tells TptMain which page follows it. For slot 0 only, it also binds and redraws the
 * temperature result.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;

final class ItemShownCallback implements ItemSelectListener {
    final TptMain main;

    ItemShownCallback(TptMain main) {
        this.main = main;
    }

    @Override
    public final void onItemInstantiated(int index, View itemView) {
        // Wraps the index into the page ring: with 3 pages, index 5 gives slot 2.
        int total = index % main.pages.length;

        new StringBuilder("index + :").append(total);
        // The last slot wraps around to pages[0] as its successor, so slot 2 of 3 pairs with page
        // 0.
        if (main.pages.length - 1 != total) {
            main.switchRecord(total, main.pages[total + 1]);
        } else {
            main.switchRecord(total, main.pages[0]);
        }

        if (total == 0) {
            // With no records, an empty TptData is bound so the views still have a current value.
            if (main.records.size() == 0) {
                main.current = new TptData();
                main.bindResultViews(itemView);
                return;
            }
            // Direction 0 or 1 skips the redraw here. Any other value draws the record at position
            // with the next record, or with null when position is the last one.
            if (main.loadDirection == 0 || 1 == main.loadDirection) {
                return;
            }

            main.bindResultViews(itemView);
            main.current = (TptData) main.records.get(main.position);
            TptData nextResult = main.position + 1 < main.records.size() ? (TptData) main.records
                    .get(main.position + 1) : null;
            TptResultViewUpdater.updateTemperatureView(main.current, nextResult, main.resultView, main.unitView, main.timeView, main.pointer, main.targetValueView, main.stateView);
        }
    }

}
