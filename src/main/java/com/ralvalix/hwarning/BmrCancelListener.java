/*
 * Closes the Warning_Bmr screen when clicked, without checking, sending or storing the typed
 * value.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class BmrCancelListener implements View.OnClickListener{ 
	  private Warning_Bmr activity;
	  BmrCancelListener(Warning_Bmr activity)
	  {
		this.activity = activity; 
	  }
	  @Override
	  public final void onClick(View v) { 
		activity.finish();
	  } 
	}
