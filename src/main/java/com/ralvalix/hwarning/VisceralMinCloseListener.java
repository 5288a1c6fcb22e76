/*
 * Closes the Warning_Visceral_min screen on click via finish(), without validating input or
 * sending the save request.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class VisceralMinCloseListener implements View.OnClickListener {
	
	private Warning_Visceral_min activity;
	VisceralMinCloseListener(Warning_Visceral_min activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
		
	}
	
}
