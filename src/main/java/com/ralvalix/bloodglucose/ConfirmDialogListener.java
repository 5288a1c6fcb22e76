/*
 * Positive-button handler for the meal-type confirmation dialog. On confirm it marks the activity
 * result OK, commits the pending meal type, then applies and uploads it.
 */
package com.ralvalix.bloodglucose;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

	private CloudBtbs owner;
	
	

	ConfirmDialogListener(CloudBtbs parent) {
		this.owner=parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.setResult(Activity.RESULT_OK);
		owner.mealType = owner.pendingMealType;
		CloudBtbs.applyMealType(owner);
		CloudBtbs.uploadMealType(owner);
	}

}
