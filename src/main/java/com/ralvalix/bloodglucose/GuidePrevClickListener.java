/*
 * Handles a click on the guide's previous control by calling nextPage while pageIndex is below 18,
 * so paging stops at 18.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class GuidePrevClickListener implements View.OnClickListener {
	
	private BtBs_Use_Guide btBs_Use_Guide;
	
	GuidePrevClickListener(BtBs_Use_Guide guide) {
		this.btBs_Use_Guide = guide;
	}
	
	public final void onClick(View view) {
			
			if(btBs_Use_Guide.pageIndex < 18)
			{
				btBs_Use_Guide.nextPage();
			}
	        
	}

}
