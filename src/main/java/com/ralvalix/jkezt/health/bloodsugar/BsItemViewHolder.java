/*
 * Plain holder for the views of one list row. Classes in the package read and write the fields
 * directly, with no accessors.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 血糖记录列表一行的视图
 */
final class BsItemViewHolder {
	LinearLayout itemLayout;
	TextView stateText;
	ImageView stateIcon;
	ImageView bigStateIcon;
	TextView resultText;
	TextView unitText;
	TextView dateText;
	TextView timeText;
	TextView bsTypeText;
}
