/*
 * Holds the InformMain it was built with and finishes it on every click, so one instance can serve
 * several views.
 */
package com.ralvalix.healthInformation;

import android.view.View;

/**
 * Closes InformMain, whichever view was clicked.
 */
final class InformFinishClickListener implements View.OnClickListener {
	private InformMain owner;

	InformFinishClickListener(InformMain owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
