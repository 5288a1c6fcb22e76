/*
 * Opens the detail screen for a tapped article, passing it the whole item list and the tapped
 * index.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击资讯打开详情；列表头占第0行
 */
final class InfoItemClickListener implements AdapterView.OnItemClickListener {
	final HealthInfoActitivty activity;

	InfoItemClickListener(HealthInfoActitivty activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list header takes row 0, so one is subtracted to get the item index: row 3 opens
		// index 2.
		HealthDetailInfo.start(activity, activity.items, position - 1);
	}
}
