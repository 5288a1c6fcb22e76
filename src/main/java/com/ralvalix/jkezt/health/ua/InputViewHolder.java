/*
 * Title and content views of one UaInput list row.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.TextView;

final class InputViewHolder {
	final UaInput input;
	TextView titleView;
	TextView contentView;

	InputViewHolder(UaInput input) {
		this.input = input;
	}
}
