/*
 * Reports choice 0 from the data-type picker: "0" goes under datatypeReturn into the launching
 * intent, result code 0 matches it, and the screen closes.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.view.View;

final class DataTypeOption0ClickListener implements View.OnClickListener {
	private BTBs_DataTypeSele activity;

	DataTypeOption0ClickListener(BTBs_DataTypeSele selectScreen) {
		this.activity = selectScreen;
	}

	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("datatypeReturn", "0");
		activity.setResult(0, activity.getIntent().putExtras(
				bundle));

		activity.finish();
	}
}
