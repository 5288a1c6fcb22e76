/*
 * Looks up the tapped row's WarningSetListData in warningItems by position and hands it to
 * SgFragment.showSettingDialog.
 */
package com.ralvalix.jkezt.hwarning;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击预警值打开对应的设置对话框
 */
final class WarningItemClickListener implements AdapterView.OnItemClickListener {
	final SgFragment fragment;

	WarningItemClickListener(SgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes warningItems directly, so that list must match the order of the
		// displayed rows.
		SgFragment.showSettingDialog(fragment, (WarningSetListData) fragment.warningItems.get(position));
	}
}
