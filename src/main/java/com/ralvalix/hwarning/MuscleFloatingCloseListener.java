/*
 * Closes the Warning_Muscle_floating screen on click via finish(), skipping the validation and
 * server request done by the save path.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class MuscleFloatingCloseListener implements View.OnClickListener {
	
	private Warning_Muscle_floating activity;
	MuscleFloatingCloseListener(Warning_Muscle_floating activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
