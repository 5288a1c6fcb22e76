/*
 * Handles a click on the guide's next control by calling previousPage, unless pageIndex is already
 * 1.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class GuideNextClickListener implements View.OnClickListener {
	
	private BtBs_Use_Guide btBs_Use_Guide;
	
	GuideNextClickListener(BtBs_Use_Guide guide) {
		this.btBs_Use_Guide = guide;
	}
	
	public final void onClick(View view) {
		if (btBs_Use_Guide.pageIndex != 1) {
			btBs_Use_Guide.previousPage();
		}
	}
}
