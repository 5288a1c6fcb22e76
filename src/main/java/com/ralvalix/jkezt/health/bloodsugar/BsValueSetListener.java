/*
 * Value-input callback that writes the chosen string into the selected BsInput row and the parsed
 * float into the value holder, then redraws the list.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.hwarning.ValueInputCallback;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 血糖值波轮确定后写回所选的行
 */
final class BsValueSetListener implements ValueInputCallback {
	final BsInput input;

	BsValueSetListener(BsInput input) {
		this.input = input;
	}

	@Override
	public final void onResult(String value) {
		// The row at selectedPosition is cast to InputListData, so the selected row must be of
		// that type.
		InputListData item = (InputListData) input.adapter.getItem(input.selectedPosition);
		item.setValue(value);
		// The row keeps the raw text, while the holder gets NumberUtils' parsed float.
		input.valueHolder.setValue(NumberUtils.parseFloat(value));
		input.adapter.notifyDataSetChanged();
	}
}
