/*
 * On dialog confirmation, sets the owning activity's result to RESULT_OK, then asks it to remove
 * the current collected item.
 */
package com.ralvalix.healthInformation;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	private CollectDetailedInfo owner;

	ConfirmDeleteListener(CollectDetailedInfo owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.setResult(Activity.RESULT_OK);
		owner.removeCurrentCollect();
	}
}
