/*
 * Finishes drugActivity on tap without calling setResult, so no drug entry goes back to the
 * caller.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	private UserAddOneDrug drugActivity;

	CancelClickListener(UserAddOneDrug drug) {
		this.drugActivity = drug;
	}

	@Override
	public final void onClick(View v) {

		drugActivity.finish();

	}
}
