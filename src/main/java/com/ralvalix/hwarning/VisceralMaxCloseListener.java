/*
 * Closes the Warning_Visceral_max screen on click via finish(), without validating input or
 * sending the save request.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class VisceralMaxCloseListener implements View.OnClickListener {
	
	private Warning_Visceral_max activity;
	VisceralMaxCloseListener(Warning_Visceral_max activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
		
	}
}
