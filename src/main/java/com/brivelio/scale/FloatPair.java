/*
 * Holds two mutable floats for ScaleChartView; the view argument is ignored.
 */
package com.brivelio.scale;

final class FloatPair {
    float first;
    float second;

    private FloatPair(ScaleChartView view) {
    }

    FloatPair(ScaleChartView view, byte unused) {
        this(view);
    }
}
