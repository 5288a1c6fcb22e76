/*
 * Click handler that opens the medication plan edit activity from the fragment, asking for a
 * result with request code 0 and reusing an instance already on top.
 */
package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class EditClickListener implements View.OnClickListener {
	private MedicationPlanFragment fragment;

	EditClickListener(MedicationPlanFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.fragment.getActivity(),
				User_Medication_Plan_edit.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		fragment.startActivityForResult(intent, 0);
	}
}
