/*
 * Opens the Warning_Gotobed_max editor for a BsWarningFragment row. It saves the row's current
 * text in the fragment's gotobedHighest field and sends it under "gotobed_highestPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class GotobedHighestClick implements View.OnClickListener {
	private BsWarningFragment fragment;

	GotobedHighestClick(BsWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Gotobed_max.class);
		fragment.gotobedHighest = fragment.gotobedHighestView.getText().toString();
		Bundle data = new Bundle();
		data.putString("gotobed_highestPass", fragment.gotobedHighest);
		intent.putExtras(data);
		// The editor's result returns to the fragment with code 7, the highest of the codes 3 to 7
		// used by the Bs listeners here.
		fragment.startActivityForResult(intent, 7);
	}

}
