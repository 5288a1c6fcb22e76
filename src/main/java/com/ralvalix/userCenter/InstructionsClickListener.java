/*
 * Opens the instructions screen from the plan editor; FLAG_ACTIVITY_SINGLE_TOP reuses that screen
 * if it is already on top instead of stacking a second copy.
 */
package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class InstructionsClickListener implements View.OnClickListener {

	private User_BsPlan_Edit edit;

	InstructionsClickListener(User_BsPlan_Edit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.edit, User_Bs_Instructions.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.edit.startActivity(intent);
	}
}
