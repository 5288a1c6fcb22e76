package com.ralvalix.jkezt.health.temperature;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

final class TptInputItemClickListener implements AdapterView.OnItemClickListener {
	final TptInput input;

	TptInputItemClickListener(TptInput paramTptInput) {
		this.input = paramTptInput;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
		// Rows flagged date or hour open the matching picker dialog. Any other row, which the list
		// shows as the temperature, goes to TptInput.showValuePicker.
		InputListData localInputListData = (InputListData) this.input.adapter.getItem(position);

		if (localInputListData.getFlag() == INPUTFLAG.FLAG_DATE) {
			this.input.dateDialog.show();
			return;
		}
		if (localInputListData.getFlag() == INPUTFLAG.FLAG_HOUR) {
			this.input.timeDialog.show();
			return;
		}
		this.input.showValuePicker();
	}
}
