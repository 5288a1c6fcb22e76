package com.brivelio.scale;

import com.ralvalix.app.AppState;

final class TopOffsetLayoutTask implements Runnable {
	
	private CloudScalenew scale;
	
	TopOffsetLayoutTask(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor
	
	@Override
	public final void run() {
				
		//inner content view height - weight page height
		AppState.lastTempId = scale.scrollHolder.getHeight() - scale.page1Layout.getHeight();
		
		scale.layoutWeightPages();
		
	}//end of method
	
}//end of class
