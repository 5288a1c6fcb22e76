package com.brivelio.scale;

import android.view.View;

final class BtScaleModeOneClick implements View.OnClickListener {
	
	private BtScale_Enter enter;
	
	BtScaleModeOneClick(BtScale_Enter activity) {
		this.enter = activity;
	}

	public final void onClick(View v) {
		// Same as the mode-zero handler, but passes 1 to showPickerDialog.
		enter.showPickerDialog(1);
	}

}
