package com.brivelio.scale;

import android.content.Intent;
import android.view.View;

import com.ralvalix.jkezt.health.fat.FatReference;

final class FatReferenceClickListener implements View.OnClickListener {
	
	private CloudScalenew scale;

	FatReferenceClickListener(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor
	
	//called when the view is clicked
	@Override
	public void onClick(View v) {
		
		//start new activity
		Intent intent = new Intent(scale, FatReference.class);
		// With SINGLE_TOP, a FatReference already on top of the task is reused instead of a second
		// copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		scale.startActivity(intent);
		
	}//end of method onClick
	
}//end of class
