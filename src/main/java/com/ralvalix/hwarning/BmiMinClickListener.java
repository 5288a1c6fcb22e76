/*
 * Opens the Warning_Bmi_min screen when its view is clicked. It first refreshes the fragment's
 * bmiMinValue from the on-screen text and passes that as "bmi_minPass", and the reply comes back
 * to the fragment under request code 8.
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BmiMinClickListener implements View.OnClickListener {
	private FatWarningFragment owner;

	BmiMinClickListener(FatWarningFragment f) {
		this.owner = f;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(owner.getActivity(), Warning_Bmi_min.class);
		owner.bmiMinValue = owner.bmiMinText.getText().toString();
		Bundle b = new Bundle();
		b.putString("bmi_minPass", owner.bmiMinValue);
		i.putExtras(b);
		owner.startActivityForResult(i, 8);
	}
}
