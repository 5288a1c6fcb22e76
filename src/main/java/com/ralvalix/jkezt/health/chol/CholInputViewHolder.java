/*
 * Plain holder for the title and content text views of one CholInput row, tied to its screen.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.TextView;

final class CholInputViewHolder {
	final CholInput input;
	TextView titleView;
	TextView contentView;

	CholInputViewHolder(CholInput input) {
		this.input = input;
	}
}
