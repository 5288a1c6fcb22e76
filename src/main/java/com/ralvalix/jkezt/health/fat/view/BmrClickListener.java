/*
 * Toggles the pointer on a BMRParamsView on each click by reading and writing that view's
 * selected, level and pointerOffset fields directly. Showing it picks an offset from level,
 * animates bmr in weightView, then calls updatePointer with that offset. Hiding calls
 * updatePointer with 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

/**
 * 显示或隐藏指针
 */
final class BmrClickListener implements View.OnClickListener {
    final BMRParamsView paramsView;

    BmrClickListener(BMRParamsView paramsview) {
        super();
        paramsView = paramsview;
    }

    @Override
    public final void onClick(View v) {
        // A click while selected hides the pointer, and the return keeps the show branch from
        // running in the same click.
        if (paramsView.selected) {
            paramsView.selected = false;
            paramsView.updatePointer(paramsView.selected, 0);
            return;
        }
        if (!paramsView.selected) {
            paramsView.selected = true;
            // Level 3 sits at segmentWidth plus startOffset, so 100 + 20 gives 120. Any other
            // level keeps the previous pointerOffset.
            switch (paramsView.level) {
                case 0:
                    paramsView.pointerOffset = 0;
                    break;
                case 1:
                    paramsView.pointerOffset = paramsView.startOffset;
                    break;
                case 2:
                    paramsView.pointerOffset = paramsView.segmentWidth;
                    break;
                case 3:
                    paramsView.pointerOffset = paramsView.segmentWidth + paramsView.startOffset;
                    break;
                default:
                    break;
            }

            paramsView.weightView.setNumberWithAnim(paramsView.bmr);
            paramsView.updatePointer(paramsView.selected, paramsView.pointerOffset);
        }
    }
}
