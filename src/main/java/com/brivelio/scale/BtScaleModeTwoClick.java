package com.brivelio.scale;

import android.view.View;

final class BtScaleModeTwoClick implements View.OnClickListener {
	
	private BtScale_Enter enter;
	
	BtScaleModeTwoClick(BtScale_Enter activity) {
		this.enter = activity;
	}

	public final void onClick(View v) {
		// Same as the mode-zero handler, but passes 2 to showPickerDialog.
		enter.showPickerDialog(2);
	}

}
