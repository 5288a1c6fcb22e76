package com.ralvalix.jkezt.health.temperature;

import android.view.View;

final class TptInputClickListener implements View.OnClickListener {
	final TptInput input;

	TptInputClickListener(TptInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(View view) {
		// The date and time check must pass before TptInput.uploadData runs. Otherwise the click
		// does nothing.
		if (!this.input.checkDateTime(this.input.inputData.getDate(), this.input.inputData.getTime())) {
			return;
		}
		this.input.uploadData();
	}
}
