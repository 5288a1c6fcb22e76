package com.ralvalix.jkezt.health.temperature;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

final class TptInputItemClickListener implements AdapterView.OnItemClickListener {
	final TptInput input;

	TptInputItemClickListener(TptInput input) {
		this.input = input;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows flagged date or hour open the matching picker dialog. Any other row, which the list
		// shows as the temperature, goes to TptInput.showValuePicker.
		InputListData item = (InputListData) this.input.adapter.getItem(position);

		if (item.getFlag() == INPUTFLAG.FLAG_DATE) {
			this.input.dateDialog.show();
			return;
		}
		if (item.getFlag() == INPUTFLAG.FLAG_HOUR) {
			this.input.timeDialog.show();
			return;
		}
		this.input.showValuePicker();
	}
}
