/*
 * Holds the title, content, tag, unit, arrow and line views of one warning row, with its owning
 * SgFragment.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 预警值列表一行的控件
 */
final class WarningItemHolder {
	final SgFragment fragment;
	TextView titleView;
	TextView contentView;
	TextView tagView;
	TextView unitView;
	ImageView arrowView;
	TextView lineView;

	WarningItemHolder(SgFragment fragment) {
		this.fragment = fragment;
	}
}
