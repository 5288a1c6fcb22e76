/*
 * Closes the instructions screen on click by finishing the User_Bs_Instructions activity it was
 * given.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class InstructionsCloseClickListener implements View.OnClickListener {
	private User_Bs_Instructions activity;

	InstructionsCloseClickListener(User_Bs_Instructions instructions) {
		this.activity = instructions;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
