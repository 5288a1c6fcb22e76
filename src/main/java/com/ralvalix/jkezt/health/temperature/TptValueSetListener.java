/*
 * Stores the value chosen in the picker into inputData and refreshes the entry list.
 */
package com.ralvalix.jkezt.health.temperature;

import com.ralvalix.jkezt.hwarning.ValueInputCallback;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 体温值选定后刷新录入列表
 */
final class TptValueSetListener implements ValueInputCallback {
	final TptInput input;

	TptValueSetListener(TptInput input) {
		this.input = input;
	}

	@Override
	public final void onResult(String value) {
		// The text is parsed to a float by NumberUtils.parseNumber before storing.
		input.inputData.setValue(NumberUtils.parseNumber(value));
		input.adapter.notifyDataSetChanged();
	}
}
