/*
 * Opens the Warning_Muscle_base editor for the muscleBaseText row of FatWarningFragment. It copies
 * the row text into muscleBaseValue and sends it under "muscle_basePass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MuscleBaseClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	MuscleBaseClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Muscle_base.class);
		fragment.muscleBaseValue = fragment.muscleBaseText.getText().toString();
		Bundle data = new Bundle();
		data.putString("muscle_basePass", fragment.muscleBaseValue);
		intent.putExtras(data);
		// Code 6 selects the case in onActivityResult that reads "muscle_baseReturn" and calls
		// AppState.setBmiValue.
		fragment.startActivityForResult(intent, 6);
	}

}
