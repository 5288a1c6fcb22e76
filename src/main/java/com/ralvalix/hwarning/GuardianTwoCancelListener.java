/*
 * Click listener that only finishes the Warning_Guardian_two screen, without setting a result or
 * saving.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class GuardianTwoCancelListener implements View.OnClickListener {

	private Warning_Guardian_two activity;

	GuardianTwoCancelListener(Warning_Guardian_two activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
