/*
 * Starts the drugstore screen from the medication plan fragment, using the fragment's activity as
 * context; single-top reuses the screen if it is already on top.
 */
package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class OpenDrugstoreClickListener implements View.OnClickListener {
	
	private MedicationPlanFragment owner;

	OpenDrugstoreClickListener(MedicationPlanFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(this.owner.getActivity(), User_Drugstore.class);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.owner.startActivity(i);
	}
}
