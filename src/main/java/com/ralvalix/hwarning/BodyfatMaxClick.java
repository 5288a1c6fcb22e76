/*
 * Opens the Warning_Bodyfat_max editor for the bodyfatMaxText row of FatWarningFragment. It copies
 * the row text into bodyfatMaxValue and sends it under "bodyfat_maxPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BodyfatMaxClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	BodyfatMaxClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Bodyfat_max.class);
		fragment.bodyfatMaxValue = fragment.bodyfatMaxText.getText().toString();
		Bundle data = new Bundle();
		data.putString("bodyfat_maxPass", fragment.bodyfatMaxValue);
		intent.putExtras(data);
		// Code 1 selects the case in onActivityResult that reads "bodyfat_maxReturn" and calls
		// AppState.setDiastolicValue.
		fragment.startActivityForResult(intent, 1);
	}

}
