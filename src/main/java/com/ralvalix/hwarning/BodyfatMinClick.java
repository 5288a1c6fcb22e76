/*
 * Opens the Warning_Bodyfat_min editor for the bodyfatMinText row of FatWarningFragment. It copies
 * the row text into bodyfatMinValue and sends it under "bodyfat_minPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BodyfatMinClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	BodyfatMinClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Bodyfat_min.class);
		fragment.bodyfatMinValue = fragment.bodyfatMinText.getText().toString();
		Bundle data = new Bundle();
		data.putString("bodyfat_minPass", fragment.bodyfatMinValue);
		intent.putExtras(data);
		// Code 0 selects the case in onActivityResult that reads "bodyfat_minReturn" and calls
		// AppState.setSystolicValue.
		fragment.startActivityForResult(intent, 0);
	}

}
