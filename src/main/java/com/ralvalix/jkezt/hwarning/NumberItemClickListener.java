/*
 * Turns a tap on a number row into a call to SgNumberFragment.openNumberSetting, passing the row's
 * WarningSetListData and its position.
 */
package com.ralvalix.jkezt.hwarning;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击监护人打开号码设置
 */
final class NumberItemClickListener implements AdapterView.OnItemClickListener {
	final SgNumberFragment fragment;

	NumberItemClickListener(SgNumberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes monitorNumbers directly, so that list must stay in the same
		// order as the rows shown.
		SgNumberFragment.openNumberSetting(fragment, (WarningSetListData) fragment.monitorNumbers.get(position), position);
	}
}
