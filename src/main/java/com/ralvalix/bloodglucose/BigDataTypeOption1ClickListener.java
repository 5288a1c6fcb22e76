/*
 * Reports choice 1 from the large data-type picker by putting "1" under datatypebigReturn into the
 * launching intent, returning result code 1 and closing the screen.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.view.View;

final class BigDataTypeOption1ClickListener implements View.OnClickListener {
	private BTBs_DataTypeSeleBig activity;
	
	BigDataTypeOption1ClickListener(BTBs_DataTypeSeleBig selectScreen) {
		this.activity = selectScreen;
	}
	
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("datatypebigReturn", "1");
		activity.setResult(1, activity.getIntent().putExtras(bundle));
		
		activity.finish();
	}
}
