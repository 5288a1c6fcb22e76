/*
 * Opens the Warning_Visceral_min editor for the visceralMinText row of FatWarningFragment. It
 * copies the row text into visceralMinValue and sends it under "visceral_minPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class VisceralMinClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	VisceralMinClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Visceral_min.class);
		fragment.visceralMinValue = fragment.visceralMinText.getText()
				.toString();
		Bundle data = new Bundle();
		data.putString("visceral_minPass", fragment.visceralMinValue);
		intent.putExtras(data);
		// Code 4 selects the case in onActivityResult that reads "visceral_minReturn" and calls
		// AppState.setTempValue.
		fragment.startActivityForResult(intent, 4);
	}

}
