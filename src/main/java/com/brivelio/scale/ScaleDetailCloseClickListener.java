/*
 * Closes the detail screen on click by finishing its activity, with no result set.
 */
package com.brivelio.scale;

import android.view.View;

final class ScaleDetailCloseClickListener implements View.OnClickListener {
	private Scale_Detail detail;
    ScaleDetailCloseClickListener(Scale_Detail mainWeightActivity) {
    	detail = mainWeightActivity;
	}
	 
	@Override
	public void onClick(View v) {
		detail.finish();
	}
	 
 }
