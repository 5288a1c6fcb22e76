/*
 * Cached views of one temperature record row: state text and icons, value with unit, date and
 * time.
 */
package com.ralvalix.jkezt.health.temperature;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 体温记录列表一行的视图
 */
final class TptItemHolder {
	LinearLayout itemLayout;
	TextView stateText;
	ImageView stateIcon;
	ImageView bigStateIcon;
	TextView valueText;
	TextView unitText;
	TextView dateText;
	TextView timeText;
}
