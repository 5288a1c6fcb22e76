/*
 * Reports choice 3 from the data-type picker: "3" goes under datatypeReturn into the launching
 * intent with result code 3, then the screen closes.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.view.View;

final class DataTypeOption3ClickListener implements View.OnClickListener {
	
	private BTBs_DataTypeSele activity;
	
	DataTypeOption3ClickListener(BTBs_DataTypeSele selectScreen) {
		this.activity = selectScreen;
	}
	
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("datatypeReturn", "3");
		activity.setResult(3, activity.getIntent().putExtras(bundle));
		
		activity.finish();
	}
}
