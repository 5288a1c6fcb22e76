/*
 * Closes the Warning_Bmi_min screen when clicked. Nothing is validated, sent or stored.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class BmiMinCancelListener implements View.OnClickListener{ 
	  private Warning_Bmi_min activity;
	  BmiMinCancelListener(Warning_Bmi_min activity)
	  {
		this.activity = activity; 
	  }
	  @Override
	  public final void onClick(View v) { 
		activity.finish();
	  } 
	  
}
