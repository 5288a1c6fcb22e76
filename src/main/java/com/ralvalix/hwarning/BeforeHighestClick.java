/*
 * Opens the Warning_Before_max editor for a BsWarningFragment row. It saves the row's current text
 * in the fragment's beforeHighest field and sends it under "before_highestPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BeforeHighestClick implements View.OnClickListener {
	private BsWarningFragment fragment;

	BeforeHighestClick(BsWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Before_max.class);
		fragment.beforeHighest = fragment.beforeHighestView.getText().toString();
		Bundle data = new Bundle();
		data.putString("before_highestPass", fragment.beforeHighest);
		intent.putExtras(data);
		// The editor's result returns to the fragment with code 3, which no other
		// BsWarningFragment listener here uses.
		fragment.startActivityForResult(intent, 3);
	}

}
