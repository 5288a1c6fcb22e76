/*
 * Reports choice 4 from the data-type picker: "4" goes under datatypeReturn into the launching
 * intent with result code 4, then the screen closes.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.view.View;

final class DataTypeOption4ClickListener implements View.OnClickListener {
	private BTBs_DataTypeSele activity;
	
	DataTypeOption4ClickListener(BTBs_DataTypeSele selectScreen) {
		this.activity = selectScreen;
	}
	
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("datatypeReturn", "4");
		activity.setResult(4, activity.getIntent().putExtras(bundle));
		
		activity.finish();
	}
}
