/*
 * Dialog click handler that ignores its owner and does nothing when clicked.
 */
package com.ralvalix.healthInformation;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
	CancelDeleteListener(CollectDetailedInfo owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
