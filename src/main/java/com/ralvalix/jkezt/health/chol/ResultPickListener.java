/*
 * When a value is picked, stores it as the input screen's result and then redraws the adapter so
 * the list shows it.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.hwarning.InputResultCallback;

/**
 * 测量结果选择确定：记下所选的值并刷新列表
 */
final class ResultPickListener implements InputResultCallback {
	final CholInput input;

	ResultPickListener(CholInput input) {
		this.input = input;
	}

	@Override
	public final void onResult(String value) {
		input.inputData.setResult(value);
		input.adapter.notifyDataSetChanged();
	}
}
