/*
 * On any click, finishes the User_Medication_Details activity it was built with, ignoring which
 * view was tapped.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class MedicationDetailsCloseClickListener implements View.OnClickListener {
	private User_Medication_Details activity;

	MedicationDetailsCloseClickListener(User_Medication_Details activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
