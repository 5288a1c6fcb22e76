/*
 * Reacts when the weight page's result carousel instantiates a view. The raw carousel position is
 * wrapped onto the fixed resultViews array, and the slot and the view after it are passed to
 * WeightFragment.selectPage. When slot 0 comes up, it may rebind the result views and fill them
 * from the record at the fragment's currentIndex, depending on the list size and on
 * scrollDirection, which the touch and page listeners set.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.human.HumanViewBinder;

final class WeightCarouselListener implements ItemSelectListener {
    final WeightFragment fragment;

    WeightCarouselListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemInstantiated(int position, View view) {
        // position就是当前的位置
        position %= fragment.resultViews.length;

        new StringBuilder("index + :").append(position);

        // Position is already wrapped: with three result views, carousel position 5 becomes 2, the
        // last slot, so nextView wraps round to resultViews[0].
        int lastIndex = fragment.resultViews.length - 1;
        View nextView = lastIndex != position ? fragment.resultViews[position + 1]
                : fragment.resultViews[0];

        WeightFragment.selectPage(fragment, position, nextView);

        // Only view 0 is rebound; an empty list stops right after bindResultViews.
        if (position == 0) {
            // 当前view
            if (fragment.dataList.size() == 0) {
                WeightFragment.bindResultViews(fragment, view);
                return;
            }
            // The views are rebound only when scrollDirection is neither 0 nor 1; after a recorded
            // swipe in either direction the current binding is kept.
            if (fragment.scrollDirection == 0 || 1 == fragment.scrollDirection) {
                return;
            }
            WeightFragment.bindResultViews(fragment, view);
            // currentIndex must lie inside dataList here, or get throws IndexOutOfBoundsException.
            HumanData item = (HumanData) fragment.dataList.get(fragment.currentIndex);
            HumanData next = null;
            if (fragment.dataList.size() > fragment.currentIndex + 1) {
                next = (HumanData) fragment.dataList.get(fragment.currentIndex + 1);
            }
            fragment.getActivity();
            HumanViewBinder.bindData(item, fragment.timeText,
                    fragment.stateText, fragment.dialImage,
                    fragment.resultText, fragment.typeText);
        }
    }
}
