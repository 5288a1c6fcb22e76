/*
 * Reports choice 1 from the data-type picker: "1" goes under datatypeReturn into the launching
 * intent with result code 1, then the screen closes.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.view.View;

final class DataTypeOption1ClickListener implements View.OnClickListener {
	private BTBs_DataTypeSele activity;

	DataTypeOption1ClickListener(BTBs_DataTypeSele selectScreen) {
		this.activity = selectScreen;
	}

	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("datatypeReturn", "1");
		activity.setResult(1, activity.getIntent().putExtras(bundle));

		activity.finish();
	}
}
