/*
 * Plain holder for the title and content text views of one manual-input row, tied to its BsInput.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.TextView;

/**
 * 手动录入列表一行的视图
 */
final class ViewHolder {
	final BsInput input;
	TextView title;
	TextView content;

	ViewHolder(BsInput input) {
		this.input = input;
	}
}
