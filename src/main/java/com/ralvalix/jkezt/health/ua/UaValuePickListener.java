/*
 * Stores the picked text as uaRecord's value unparsed, then refreshes UaInput's list so the row
 * shows it.
 */
package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.hwarning.InputResultCallback;

/**
 * 数值选择框确定后把所选的尿酸值写入录入记录
 */
final class UaValuePickListener implements InputResultCallback {
	final UaInput input;

	UaValuePickListener(UaInput input) {
		this.input = input;
	}

	@Override
	public final void onResult(String value) {
		input.uaRecord.setValue(value);
		input.listAdapter.notifyDataSetChanged();
	}
}
