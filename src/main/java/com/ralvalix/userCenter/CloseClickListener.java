/*
 * Click handler that finishes the activity hosting the given plan fragment, closing the whole
 * screen.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private MedicationPlanFragment fragment;

	CloseClickListener(MedicationPlanFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		this.fragment.getActivity().finish();
	}
}
