/*
 * Opens the Warning_Bmi_max editor for the bmiMaxText row of FatWarningFragment. It copies the row
 * text into bmiMaxValue and sends it under "bmi_maxPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BmiMaxClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	BmiMaxClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Bmi_max.class);
		fragment.bmiMaxValue = fragment.bmiMaxText.getText().toString();
		Bundle data = new Bundle();
		data.putString("bmi_maxPass", fragment.bmiMaxValue);
		intent.putExtras(data);
		// Code 9 selects the case in onActivityResult that reads "bmi_maxReturn" and calls
		// AppState.setMuscleMass.
		fragment.startActivityForResult(intent, 9);
	}

}
