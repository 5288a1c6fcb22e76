package com.brivelio.scale;

import com.ralvalix.app.AppState;

final class BottomOffsetLayoutTask implements Runnable {
	
	private CloudScalenew scale;
	
	BottomOffsetLayoutTask(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor
	
	@Override
	public final void run() {
		
		// Same as TopOffsetLayoutTask for the fat page; the offset is stored before layoutFatPages
		// reads it.
		AppState.lastWeightId = scale.scrollHolder.getHeight() - scale.page2Layout.getHeight();
		
		scale.layoutFatPages();
		
	}//end of method
	
}//end of class
