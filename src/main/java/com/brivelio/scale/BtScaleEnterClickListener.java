package com.brivelio.scale;

import android.content.Intent;
import android.view.View;

final class BtScaleEnterClickListener implements View.OnClickListener {
	
	private CloudScalenew scale;

	BtScaleEnterClickListener(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor
	
	//called when the view is clicked
	@Override
	public void onClick(View v) {
		
		//start new activity
		Intent intent = new Intent(scale, BtScale_Enter.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The result comes back to CloudScalenew with request code 0; SINGLE_TOP avoids stacking a
		// second copy.
		scale.startActivityForResult(intent, 0);
		
	}//end of method onClick
	
}//end of class
