/*
 * Holds the name text and icon of one other-type list row.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.ImageView;
import android.widget.TextView;

final class OtherTypeViewHolder {
	TextView nameText;
	ImageView iconView;
}
