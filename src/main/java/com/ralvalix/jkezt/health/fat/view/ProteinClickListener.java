/*
 * Toggles the ProteinParamsView pointer on click through its expanded field. Showing places the
 * pointer by level, animates proteinValue in weightView and passes the offset to updatePointer.
 * Hiding passes 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

/**
 * 显示或隐藏指针
 */
final class ProteinClickListener implements View.OnClickListener {
    final ProteinParamsView paramsView;

    ProteinClickListener(ProteinParamsView proteinparamsview) {
        super();
        paramsView = proteinparamsview;
    }

    @Override
    public final void onClick(View v) {
        if (paramsView.expanded) {
            paramsView.expanded = false;
            paramsView.updatePointer(paramsView.expanded, 0);
            return;
        }

        if (!paramsView.expanded) {
            paramsView.expanded = true;
            if (paramsView.level == 0) {
                paramsView.pointerOffset = (0);
            } else {
                // Level 1 lands exactly on firstSegmentOffset. Level 4 with segmentWidth 60 and
                // firstSegmentOffset 25 gives 3 * 60 + 25 = 205.
                paramsView.pointerOffset = ((paramsView.level - 1) * paramsView.segmentWidth + paramsView.firstSegmentOffset);
            }
            paramsView.weightView.setNumberWithAnim(paramsView.proteinValue);
            paramsView.updatePointer(paramsView.expanded, paramsView.pointerOffset);
        }
    }
}
