/*
 * Reports choice 3 from the large data-type picker by putting "3" under datatypebigReturn into the
 * launching intent, returning result code 3 and closing the screen.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.view.View;

final class BigDataTypeOption3ClickListener implements View.OnClickListener {
	
	private BTBs_DataTypeSeleBig activity;
	
	BigDataTypeOption3ClickListener(BTBs_DataTypeSeleBig selectScreen) {
		this.activity = selectScreen;
	}
	
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("datatypebigReturn", "3");
		activity.setResult(3, activity.getIntent().putExtras(bundle));
		
		activity.finish();
	}
}
