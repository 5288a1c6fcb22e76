/*
 * Opens the Warning_Visceral_max editor for the visceralMaxText row of FatWarningFragment. It
 * copies the row text into visceralMaxValue and sends it under "visceral_maxPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class VisceralMaxClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	VisceralMaxClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Visceral_max.class);
		fragment.visceralMaxValue = fragment.visceralMaxText.getText()
				.toString();
		Bundle data = new Bundle();
		data.putString("visceral_maxPass", fragment.visceralMaxValue);
		intent.putExtras(data);
		// Code 5 selects the case in onActivityResult that reads "visceral_maxReturn" and calls
		// AppState.setWeightValue.
		fragment.startActivityForResult(intent, 5);
	}

}
