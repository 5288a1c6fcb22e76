/*
 * Reports choice 0 from the large data-type picker: the string "0" goes under datatypebigReturn
 * into the launching intent, result code 0 matches it, and the screen closes.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.view.View;

final class BigDataTypeOption0ClickListener implements View.OnClickListener {
	private BTBs_DataTypeSeleBig activity;
	
	BigDataTypeOption0ClickListener(BTBs_DataTypeSeleBig selectScreen) {
		this.activity = selectScreen;
	}
	
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("datatypebigReturn", "0");
		activity.setResult(0, activity.getIntent().putExtras(
				bundle));
		
		activity.finish();
	}
}
