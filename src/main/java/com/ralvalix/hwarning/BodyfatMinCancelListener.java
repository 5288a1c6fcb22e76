/*
 * Closes the Warning_Bodyfat_min screen when the attached view is clicked, leaving any typed value
 * unsaved and sending no request.
 */
package com.ralvalix.hwarning;

import android.view.View;
import android.view.View.OnClickListener;

final class BodyfatMinCancelListener implements OnClickListener {

	private Warning_Bodyfat_min	activity;

	BodyfatMinCancelListener(Warning_Bodyfat_min activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
