/*
 * Groups one list row's views in package-visible fields. It has no logic, so whoever inflates the
 * row fills them in.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemHolder {
	LinearLayout itemLayout;
	TextView statusView;
	ImageView stateIcon;
	ImageView bigStateIcon;
	TextView resultView;
	TextView unitView;
	TextView dateView;
	TextView timeView;
}
