/*
 * Opens UserAddOneDrug from the drugstore activity on click and waits for its result under request
 * code 1.
 */
package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class AddDrugClickListener implements View.OnClickListener {
	private User_Drugstore activity;

	AddDrugClickListener(User_Drugstore activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intentIn = new Intent(activity, UserAddOneDrug.class);
		activity.startActivityForResult(intentIn, 1);
	}
}
