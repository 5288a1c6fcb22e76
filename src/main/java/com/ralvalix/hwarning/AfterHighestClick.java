/*
 * Opens the Warning_After_max editor for a BsWarningFragment row. It saves the row's current text
 * in the fragment's afterHighest field and sends it under "after_highestPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AfterHighestClick implements View.OnClickListener {
	private BsWarningFragment fragment;

	AfterHighestClick(BsWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_After_max.class);
		fragment.afterHighest = fragment.afterHighestView.getText().toString();
		Bundle data = new Bundle();
		data.putString("after_highestPass", fragment.afterHighest);
		intent.putExtras(data);
		// The editor's result returns to the fragment with code 5. The BsWarningFragment listeners
		// here use codes 3 to 7, one code each.
		fragment.startActivityForResult(intent, 5);
	}

}
