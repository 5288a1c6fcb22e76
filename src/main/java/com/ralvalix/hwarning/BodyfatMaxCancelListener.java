/*
 * Closes the Warning_Bodyfat_max screen on click, leaving the typed value unchecked, unsent and
 * unstored.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class BodyfatMaxCancelListener implements View.OnClickListener{ 
	  private Warning_Bodyfat_max activity;
	  BodyfatMaxCancelListener(Warning_Bodyfat_max activity)
	  {
		this.activity = activity; 
	  }
	  @Override
	  public final void onClick(View v) { 
		activity.finish();
	  } 
	}
