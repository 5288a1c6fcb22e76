/*
 * Click listener that only finishes the Warning_Guardian_three screen, without setting a result or
 * saving.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class GuardianThreeCancelListener implements View.OnClickListener {

	private Warning_Guardian_three activity;

	GuardianThreeCancelListener(Warning_Guardian_three activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
