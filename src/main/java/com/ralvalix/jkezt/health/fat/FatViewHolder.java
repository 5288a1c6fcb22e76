/*
 * Groups the eight child views of one body-fat list row: layout, state text and icons, value,
 * unit, date and time.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FatViewHolder {
	LinearLayout itemLayout;
	TextView stateText;
	ImageView stateIcon;
	ImageView bigStateIcon;
	TextView fatText;
	TextView unitText;
	TextView dateText;
	TextView timeText;
}
