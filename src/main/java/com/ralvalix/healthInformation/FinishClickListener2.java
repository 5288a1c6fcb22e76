package com.ralvalix.healthInformation;

import android.view.View;

/**
 * Closes InformMain, whichever view was clicked.
 */
final class FinishClickListener2 implements View.OnClickListener {
	private InformMain owner;

	FinishClickListener2(InformMain owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
