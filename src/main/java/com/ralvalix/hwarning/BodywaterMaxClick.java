/*
 * Opens the Warning_Bodywater_max editor for the bodywaterMaxText row of FatWarningFragment. It
 * copies the row text into bodywaterMaxValue and sends it under "bodywater_maxPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BodywaterMaxClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	BodywaterMaxClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Bodywater_max.class);
		fragment.bodywaterMaxValue = fragment.bodywaterMaxText.getText()
				.toString();
		Bundle data = new Bundle();
		data.putString("bodywater_maxPass", fragment.bodywaterMaxValue);
		intent.putExtras(data);
		// Code 3 selects the case in onActivityResult that reads "bodywater_maxReturn" and calls
		// AppState.setGlucoseValue.
		fragment.startActivityForResult(intent, 3);
	}

}
