package com.brivelio.scale;

import android.view.View;

import com.ralvalix.app.AppState;

final class HideScaleViewTask implements Runnable {
	
	private CloudScalenew scale;
	
	HideScaleViewTask(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor
	
	@Override
	public final void run() {
		
		//hide the progress view of the current mode
		if ( 1 == AppState.networkType ) {	
			scale.weightProgress.setVisibility ( View.GONE );			
		}//end of if
		else if ( 2 == AppState.networkType ) {
			scale.fatProgress.setVisibility ( View.GONE );
		}//end of else
		
	}//end of method
	
}//end of class
