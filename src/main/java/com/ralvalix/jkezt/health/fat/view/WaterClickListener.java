/*
 * Toggles the WaterParamsView pointer on click through its expanded field. Showing maps level to a
 * pointerOffset, animates waterValue in weightView and calls updatePointer with the offset. Hiding
 * calls updatePointer with 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

/**
 * 显示或隐藏指针
 */
final class WaterClickListener implements View.OnClickListener {
    final WaterParamsView paramsView;

    WaterClickListener(WaterParamsView waterparamsview) {
        super();
        paramsView = waterparamsview;
    }

    @Override
    public final void onClick(View v) {
        // Hiding passes 0 to updatePointer but leaves pointerOffset unchanged, and an unmapped
        // level later reuses that stored value.
        if (paramsView.expanded) {
            paramsView.expanded = false;
            paramsView.updatePointer(paramsView.expanded, 0);
            return;
        }
        if (!paramsView.expanded) {
            paramsView.expanded = true;
            // Only levels 0 to 3 are mapped, so level 3 with segmentWidth 100 and
            // firstSegmentOffset 40 gives 240. Any other level keeps the offset from the last
            // show.
            switch (paramsView.level) {
                case 0:
                    paramsView.pointerOffset = (0);
                    break;
                case 1:
                    paramsView.pointerOffset = (paramsView.firstSegmentOffset);
                    break;
                case 2:
                    paramsView.pointerOffset = (paramsView.segmentWidth + paramsView.firstSegmentOffset);
                    break;
                case 3:
                    paramsView.pointerOffset = (paramsView.segmentWidth * 2 + paramsView.firstSegmentOffset);
                    break;

                default:
                    break;
            }

            paramsView.weightView.setNumberWithAnim(paramsView.waterValue);
            paramsView.updatePointer(paramsView.expanded, paramsView.pointerOffset);
        }
    }
}
