/*
 * Receives tab switches on the monitoring settings screen. onTabChanged ignores the index, so
 * switching tabs changes nothing here.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.control.TabController;

/**
 * 监护设置的标签切换；两个标签共用标题“监护设置”
 */
final class HealthWarningTabListener implements TabController.TabListener {
	final HealthWarning activity;

	HealthWarningTabListener(HealthWarning activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(int index) {
	}
}
