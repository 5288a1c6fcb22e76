/*
 * Closes the Warning_Bodywater_max screen when the attached view is clicked, leaving any typed
 * value unsaved and sending no request.
 */
package com.ralvalix.hwarning;

import android.view.View;
import android.view.View.OnClickListener;

final class BodywaterMaxCancelListener implements OnClickListener {

	private Warning_Bodywater_max	activity;

	BodywaterMaxCancelListener(Warning_Bodywater_max activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
