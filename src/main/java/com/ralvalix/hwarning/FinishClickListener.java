/*
 * Closes the owning Health_Warning activity on click; Health_Warning attaches it to its title text
 * view.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener {
	private Health_Warning owner;

	FinishClickListener(Health_Warning activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
