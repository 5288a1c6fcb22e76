/*
 * Plain holder for the title and content text views of one BpInput row, tied to its screen.
 */
package com.ralvalix.jkezt.health.bp;

import android.widget.TextView;

final class InputViewHolder {
	final BpInput bpInput;
	TextView titleView;
	TextView contentView;

	InputViewHolder(BpInput bpInput) {
		this.bpInput = bpInput;
	}
}
