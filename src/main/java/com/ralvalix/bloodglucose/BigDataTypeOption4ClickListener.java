/*
 * Reports choice 4 from the large data-type picker by putting "4" under datatypebigReturn into the
 * launching intent, returning result code 4 and closing the screen.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.view.View;

final class BigDataTypeOption4ClickListener implements View.OnClickListener {
	private BTBs_DataTypeSeleBig activity;
	
	BigDataTypeOption4ClickListener(BTBs_DataTypeSeleBig selectScreen) {
		this.activity = selectScreen;
	}
	
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("datatypebigReturn", "4");
		activity.setResult(4, activity.getIntent().putExtras(bundle));
		
		activity.finish();
	}
}
