/*
 * Reacts to a tap on a row of the blood-sugar input form by opening the editor for that row's
 * kind: a date dialog, an hour dialog, the time-type screen, or the default value input.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

final class InputItemClickListener implements AdapterView.OnItemClickListener {
	final BsInput input;

	InputItemClickListener(BsInput input) {
		this.input = input;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		// The position is stored before any editor opens, because confirm handlers such as
		// TimePickerConfirmListener later use selectedPosition to find the row they update.
		input.selectedPosition = pos;
		InputListData data = (InputListData) input.adapter.getItem(pos);
		if (data.getFlag() == INPUTFLAG.FLAG_DATE) {
			input.dateDialog.show();
		} else if (data.getFlag() == INPUTFLAG.FLAG_HOUR) {
			input.timeDialog.show();
		} else if (data.getFlag() == INPUTFLAG.FLAG_BSTIMETYPE) {
			BsInputTimeType.start(input, 1);
		} else {
			// Any flag other than date, hour or time type falls through to the value input.
			BsInput.showDefaultInput(input);
		}
	}
}
