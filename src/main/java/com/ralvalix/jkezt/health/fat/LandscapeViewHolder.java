/*
 * Holds the name text and icon of one landscape list row.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.ImageView;
import android.widget.TextView;

final class LandscapeViewHolder {
	TextView nameText;
	ImageView iconView;
}
