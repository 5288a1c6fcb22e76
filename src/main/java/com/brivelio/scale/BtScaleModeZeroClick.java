package com.brivelio.scale;

import android.view.View;

/**
 * Click handler that calls showPickerDialog on the owning screen with 0.
 */
final class BtScaleModeZeroClick implements View.OnClickListener {
	
	private BtScale_Enter enter;
	
	BtScaleModeZeroClick(BtScale_Enter activity) {
		this.enter = activity;
	}

	public final void onClick(View v) {
		// Passes 0; the One and Two handlers pass 1 and 2.
		enter.showPickerDialog(0);
	}

}
