/*
 * Click listener that closes the owning BtScale_Enter screen by calling its finish method when
 * tapped.
 */
package com.brivelio.scale;

import android.view.View;

final class BtScaleFinishClick implements View.OnClickListener {

	private BtScale_Enter enter;

	BtScaleFinishClick(BtScale_Enter activity) {
		this.enter = activity;
	}

	public final void onClick(View v) {
		enter.finish();
	}
}
