/*
 * Mutable screen position of one plotted record, written and read by WeightChartView.
 */
package com.brivelio.scale;

final class Point {
	float x;
	float y;

	private Point(final WeightChartView view) {
	}

	Point(final WeightChartView view, final byte unused) {
		this(view);
	}
}
