/*
 * Returns the entered drug name and route to the caller with result code 1 when neither is blank
 * after removing spaces; otherwise it just closes.
 */
package com.ralvalix.userCenter;

import android.os.Bundle;
import android.view.View;

final class SaveDrugClickListener implements View.OnClickListener {
	private UserAddOneDrug drugActivity;

	SaveDrugClickListener(UserAddOneDrug drug) {

		this.drugActivity = drug;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		String drugText = drugActivity.nameInput.getText().toString();
		String wayText = drugActivity.typeView.getText().toString();

		// The bundle keeps the text as typed, spaces included; only the check below uses the
		// stripped copies.
		bundle.putString("drugText", drugText);
		bundle.putString("wayText", wayText);

		drugText = drugText.replace(" ", "");
		wayText = wayText.replace(" ", "");

		// For example, name "A B" with route "x" returns result 1 with both extras, while a name
		// of only spaces strips to "" and the screen closes with no result set.
		if (!drugText.equals("") && !wayText.equals("")) {
			drugActivity.setResult(1, drugActivity.getIntent()
					.putExtras(bundle));
			drugActivity.finish();
		} else {
			drugActivity.finish();
		}

	}
}
