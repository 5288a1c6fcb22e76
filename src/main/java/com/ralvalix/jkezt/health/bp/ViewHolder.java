/*
 * Plain holder for the views of one blood pressure list row: state text and icons, the three
 * readings, and date and time.
 */
package com.ralvalix.jkezt.health.bp;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
	LinearLayout itemLayout;
	TextView stateText;
	ImageView stateIcon;
	ImageView bigStateIcon;
	TextView pcpText;
	TextView pdpText;
	TextView pmText;
	TextView dateText;
	TextView timeText;
}
