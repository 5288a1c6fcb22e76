/*
 * Closes the Warning_Bone screen on click, leaving the typed value unsaved and sending no request.
 */
package com.ralvalix.hwarning;

import android.view.View;
import android.view.View.OnClickListener;

final class BoneCancelListener implements OnClickListener {

	private Warning_Bone	activity;

	BoneCancelListener(Warning_Bone activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
