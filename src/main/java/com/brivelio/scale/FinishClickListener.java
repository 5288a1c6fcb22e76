package com.brivelio.scale;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	private CloudScalenew scale;

	FinishClickListener(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor
	
	//called when the view is clicked
	@Override
	public void onClick(View v) {
		
		scale.finish();
		
	}//end of method onClick
	
}//end of class
