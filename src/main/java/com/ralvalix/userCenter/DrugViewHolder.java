/*
 * Holds the views of one drawn drug row, including up to eight meal label rows, so the adapter can
 * update them later.
 */
package com.ralvalix.userCenter;

import android.widget.ImageView;
import android.widget.TextView;

final class DrugViewHolder {
	TextView titleView;
	TextView subtitleView;
	TextView typeView;
	TextView[] timeViews;
	TextView doseView;
	TextView unitView;
	TextView countView;
	TextView extraView;
	ImageView imageView;

	DrugViewHolder(DrugAdapter adapter) {
		this.timeViews = new TextView[8];
	}
}
