/*
 * Closes the usage-guide screen when its view is clicked, with nothing else done.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class CloseUseGuideClickListener implements View.OnClickListener {
	private BtBs_Use_Guide btBs_Use_Guide;
	
	CloseUseGuideClickListener(BtBs_Use_Guide guide) {
		this.btBs_Use_Guide = guide;
	}
	
	public final void onClick(View view) {
		btBs_Use_Guide.finish();
	}
}
