/*
 * Cached views for one uric acid record row: state text and icons, result with unit, date and
 * time.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BsViewHolder {
	LinearLayout itemLayout;
	TextView stateText;
	ImageView stateIcon;
	ImageView bigStateIcon;
	TextView resultText;
	TextView unitText;
	TextView dateText;
	TextView timeText;
}
