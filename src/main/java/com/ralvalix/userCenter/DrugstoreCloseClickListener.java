/*
 * Closes the drugstore screen on click by finishing the activity it was built with.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class DrugstoreCloseClickListener implements View.OnClickListener {
	private User_Drugstore activity;

	DrugstoreCloseClickListener(User_Drugstore activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
