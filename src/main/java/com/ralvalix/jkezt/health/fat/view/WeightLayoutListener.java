/*
 * Stores the measured width of the weight result bar on its view and splits it into five equal
 * segments. It removes itself first, so later layouts leave these values alone.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

/**
 * 首次布局后量出结果条的宽度, 算出每一段的宽度和指针在第一段的位置
 */
final class WeightLayoutListener implements OnGlobalLayoutListener {
    final WeightParamsView paramsView;

    WeightLayoutListener(WeightParamsView paramsView) {
        this.paramsView = paramsView;
    }

    @Override
    public final void onGlobalLayout() {
        paramsView.resultContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        paramsView.resultWidth = paramsView.resultContainer.getMeasuredWidth();
        // For example, a 500 px bar gives five segments of 100 and an offset of 50.
        paramsView.segmentWidth = paramsView.resultWidth / 5;
        paramsView.firstSegmentOffset = paramsView.segmentWidth / 2;
    }
}
