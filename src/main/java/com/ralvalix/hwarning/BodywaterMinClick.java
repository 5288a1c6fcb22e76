/*
 * Opens the Warning_Bodywater_min editor for the bodywaterMinText row of FatWarningFragment. It
 * copies the row text into bodywaterMinValue and sends it under "bodywater_minPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BodywaterMinClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	BodywaterMinClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Bodywater_min.class);
		fragment.bodywaterMinValue = fragment.bodywaterMinText.getText()
				.toString();
		Bundle data = new Bundle();
		data.putString("bodywater_minPass", fragment.bodywaterMinValue);
		intent.putExtras(data);
		// Code 2 selects the case in onActivityResult that reads "bodywater_minReturn" and calls
		// AppState.setPulseValue.
		fragment.startActivityForResult(intent, 2);
	}

}
