/*
 * Closes the detail screen by finishing that activity when the attached view is clicked.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private BTBs_Detail detail;
	CloseClickListener(BTBs_Detail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View view) {
		this.detail.finish();
	}
}
