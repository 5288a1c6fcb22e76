package com.brivelio.scale;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.AppState;

final class ScaleHelpClickListener implements View.OnClickListener {
	
	private CloudScalenew scale;

	ScaleHelpClickListener(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor
	
	//called when the view is clicked
	@Override
	public void onClick(View v) {
		
		// Only networkType 1, set by a weight reading, opens the weight help; fat mode and the
		// state before any reading open the fat help.
		if ( AppState.networkType == 1 ) {
			
			//start new activity
			Intent intent = new Intent(scale, Scale_Help.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			scale.startActivity(intent);
			
		}//end of if
		else {
			
			//start new activity
			Intent intent = new Intent(scale, Scale_Help_fat.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			scale.startActivity(intent);
			
		}//end of else
		
	}//end of method onClick
	
}//end of class
