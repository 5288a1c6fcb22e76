/*
 * Fires on every checked-state change, including ones made with setChecked from code. Each change
 * is forwarded through SgFragment.submitWarningValue under TYPE_BPSMS.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.CompoundButton;

/**
 * 短信开关：打开为1，关闭为0，提交到服务器
 */
final class SmsSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SgFragment fragment;

	SmsSwitchListener(SgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Maps the boolean to an int: checked sends 1, unchecked sends 0.
		SgFragment.submitWarningValue(fragment, isChecked ? 1 : 0, WarningSetListData.WARNINGSETTYPE.TYPE_BPSMS);
	}
}
