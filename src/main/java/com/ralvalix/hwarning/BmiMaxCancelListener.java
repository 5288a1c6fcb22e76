/*
 * Closes the Warning_Bmi_max screen when clicked. Nothing is validated, sent or stored.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class BmiMaxCancelListener implements View.OnClickListener{ 
	  private Warning_Bmi_max activity;
	  BmiMaxCancelListener(Warning_Bmi_max activity)
	  {
		this.activity = activity; 
	  }
	  @Override
	  public final void onClick(View v) { 
		activity.finish();
	  } 
	}
