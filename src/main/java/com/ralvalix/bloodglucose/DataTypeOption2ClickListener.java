/*
 * Reports choice 2 from the data-type picker: "2" goes under datatypeReturn into the launching
 * intent with result code 2, then the screen closes.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.view.View;

final class DataTypeOption2ClickListener implements View.OnClickListener {
	private BTBs_DataTypeSele activity;

	DataTypeOption2ClickListener(BTBs_DataTypeSele selectScreen) {
		this.activity = selectScreen;
	}

	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("datatypeReturn", "2");
		activity.setResult(2, activity.getIntent().putExtras(bundle));

		activity.finish();
	}
}
