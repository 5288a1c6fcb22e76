/*
 * Reports choice 2 from the large data-type picker by putting "2" under datatypebigReturn into the
 * launching intent, returning result code 2 and closing the screen.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.view.View;

final class BigDataTypeOption2ClickListener implements View.OnClickListener {
	private BTBs_DataTypeSeleBig activity;
	
	BigDataTypeOption2ClickListener(BTBs_DataTypeSeleBig selectScreen) {
		this.activity = selectScreen;
	}
	
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("datatypebigReturn", "2");
		activity.setResult(2, activity.getIntent().putExtras(bundle));
		
		activity.finish();
	}
}
