/*
 * Opens the Warning_Muscle_floating editor for the muscleFloatingText row of FatWarningFragment.
 * It copies the row text into muscleFloatingValue and sends it under "muscle_floatingPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MuscleFloatingClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	MuscleFloatingClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Muscle_floating.class);
		fragment.muscleFloatingValue = fragment.muscleFloatingText.getText()
				.toString();
		Bundle data = new Bundle();
		data.putString("muscle_floatingPass", fragment.muscleFloatingValue);
		intent.putExtras(data);
		// Code 7 selects the case in onActivityResult that reads "muscle_floatingReturn" and calls
		// AppState.setBodyFat.
		fragment.startActivityForResult(intent, 7);
	}

}
