/*
 * Responds to the carousel adapter creating a page. It folds the position into a slot of the
 * fragment's view ring and passes the next slot's view to ScaleFragment.selectPage. On slot 0 it
 * may also rebind the page with the entry at dataIndex. All the state it reads lives on
 * ScaleFragment.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.health.fat.FatViewHelper;

final class ScaleCarouselListener implements ItemSelectListener {
    final ScaleFragment fragment;

    ScaleCarouselListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onItemInstantiated(int index, View result) {
        // Folds the pager's large position into a slot index; with four views, position 5001 gives
        // slot 1.
        int state = index % fragment.viewList.length;

        new StringBuilder().append("index + :").append(state);
        // selectPage gets the view after this slot and wraps from the last slot to the first: with
        // four views, slot 1 passes viewList[2] and slot 3 passes viewList[0].
        if (fragment.viewList.length - 1 != state) {
            ScaleFragment.selectPage(fragment, state, fragment.viewList[state + 1]);
        } else {

            ScaleFragment.selectPage(fragment, state, fragment.viewList[0]);
        }

        if (state == 0)
        {

            if (fragment.fatList.size() == 0) {
                ScaleFragment.bindView(fragment, result);
            }
            else if (fragment.slideDirection != 0 && 1
                    != fragment.slideDirection) {
                // Only a slideDirection other than 0 and 1 gets here, and the touch and page
                // listeners never set such a value; the entry at dataIndex then becomes
                // currentData and is drawn into the page just bound.
                ScaleFragment.bindView(fragment, result);
                FatData data = (FatData) fragment.fatList.get(
                        fragment.dataIndex);
                fragment.currentData = data;

                if (fragment.dataIndex + 1 < fragment.fatList.size()) {
                    FatData next = (FatData) fragment.fatList.get(
                            fragment.dataIndex + 1);
                }
                fragment.getActivity();

                FatViewHelper.bindFatViews(data,
                        fragment.weightText,
                        fragment.dialImage,
                        fragment.timeText,
                        fragment.fatText,
                        fragment.typeText,
                        fragment.stateText,
                        fragment.scoreText);
            }

        }


    }
}
