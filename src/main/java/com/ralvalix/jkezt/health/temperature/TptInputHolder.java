/*
 * View references for one row of the entry list: a title and its content text.
 */
package com.ralvalix.jkezt.health.temperature;

import android.widget.TextView;

/**
 * 录入列表一行的视图
 */
final class TptInputHolder {
	final TptInput input;
	TextView titleView;
	TextView contentView;

	TptInputHolder(TptInput input) {
		this.input = input;
	}
}
