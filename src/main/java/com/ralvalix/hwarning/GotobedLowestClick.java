/*
 * Opens the Warning_Gotobed_min editor for a BsWarningFragment row. It saves the row's current
 * text in the fragment's gotobedLowest field and sends it under "gotobed_lowestPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class GotobedLowestClick implements View.OnClickListener {
	private BsWarningFragment fragment;

	GotobedLowestClick(BsWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Gotobed_min.class);
		fragment.gotobedLowest = fragment.gotobedLowestView.getText().toString();
		Bundle data = new Bundle();
		data.putString("gotobed_lowestPass", fragment.gotobedLowest);
		intent.putExtras(data);
		// The editor's result returns to the fragment with code 6, which no other
		// BsWarningFragment listener here uses.
		fragment.startActivityForResult(intent, 6);
	}

}
