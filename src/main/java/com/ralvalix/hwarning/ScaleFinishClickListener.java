/*
 * Closes the owning Scale_Warning activity when its view is clicked, leaving that screen and
 * returning to the previous one.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class ScaleFinishClickListener implements View.OnClickListener {
	private Scale_Warning owner;

	ScaleFinishClickListener(Scale_Warning activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
