/*
 * Groups the widgets of one news list row: icon, title, content, read count and time.
 */
package com.ralvalix.jkezt.healthinfo.network;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 资讯列表一行的控件
 */
final class ViewHolder {
	ImageView icon;
	TextView title;
	TextView content;
	TextView read;
	TextView time;
}
