/*
 * Opens the Warning_Bmr editor for the bmrText row of FatWarningFragment. It copies the row text
 * into bmrValue and sends it under "bmrPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BmrClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	BmrClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Bmr.class);
		fragment.bmrValue = fragment.bmrText.getText().toString();
		Bundle data = new Bundle();
		data.putString("bmrPass", fragment.bmrValue);
		intent.putExtras(data);
		// Code 11 selects the case in onActivityResult that reads "bmrReturn" and calls
		// AppState.setFatRate.
		fragment.startActivityForResult(intent, 11);
	}

}
