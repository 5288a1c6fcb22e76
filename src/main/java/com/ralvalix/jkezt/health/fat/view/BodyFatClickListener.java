/*
 * Toggles the pointer on a BodyFatParamsView on each click, using that view's selected, level and
 * pointerOffset fields. When shown, the offset follows level, bodyFat is animated in weightView,
 * and updatePointer receives the offset. When hidden, updatePointer receives 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

/**
 * 显示或隐藏指针
 */
final class BodyFatClickListener implements View.OnClickListener {
    final BodyFatParamsView paramsView;

    BodyFatClickListener(BodyFatParamsView bodyfatparamsview) {
        super();
        paramsView = bodyfatparamsview;
    }

    @Override
    public final void onClick(View v) {
        if (paramsView.selected) {
            paramsView.selected = false;
            paramsView.updatePointer(paramsView.selected, 0);
            return;
        }
        if (!paramsView.selected) {
            paramsView.selected = true;
            // With segmentWidth 100 and startOffset 20, level 2 gives 220 and level 3 gives 120.
            // Level 1 and levels above 3 use (level - 1) segments, so level 1 gives 20 and level 4
            // gives 320.
            if (paramsView.level == 0) {
                paramsView.pointerOffset = (0);
            } else if (paramsView.level == 2) {
                paramsView.pointerOffset = paramsView.segmentWidth * 2 + paramsView.startOffset;
            } else if (paramsView.level == 3) {
                paramsView.pointerOffset = paramsView.segmentWidth * 1 + paramsView.startOffset;
            } else {
                paramsView.pointerOffset = (paramsView.segmentWidth * (paramsView.level - 1) + paramsView.startOffset);
            }
            paramsView.weightView.setNumberWithAnim(paramsView.bodyFat);
            paramsView.updatePointer(paramsView.selected, paramsView.pointerOffset);
        }
    }
}
