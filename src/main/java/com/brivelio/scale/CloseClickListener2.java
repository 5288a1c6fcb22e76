package com.brivelio.scale;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
	private Scale_Detail detail;
    CloseClickListener2(Scale_Detail mainWeightActivity) {
    	detail = mainWeightActivity;
	}
	 
	@Override
	public void onClick(View v) {
		// Closes the detail screen without any other action.
		detail.finish();
	}
	 
 }
