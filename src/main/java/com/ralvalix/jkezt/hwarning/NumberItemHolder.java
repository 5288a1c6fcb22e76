/*
 * Holds one row's title and number TextViews together with the SgNumberFragment that owns them.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.TextView;

/**
 * 监护人号码列表一行的控件
 */
final class NumberItemHolder {
	final SgNumberFragment fragment;
	TextView titleView;
	TextView numberView;

	NumberItemHolder(SgNumberFragment fragment) {
		this.fragment = fragment;
	}
}
