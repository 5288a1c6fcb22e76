/*
 * Starts the reminder time editor from the medication plan fragment, with the fragment's activity
 * as context; single-top avoids a second copy if it is already on top.
 */
package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class OpenTimeEditClickListener implements View.OnClickListener {

	private MedicationPlanFragment owner;

	OpenTimeEditClickListener(MedicationPlanFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.owner.getActivity(), User_BsPlan_TimeEdit.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.owner.startActivity(intent);
	}
}
