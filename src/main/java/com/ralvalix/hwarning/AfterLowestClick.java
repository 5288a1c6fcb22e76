/*
 * Opens the Warning_After_min editor for a BsWarningFragment row. It saves the row's current text
 * in the fragment's afterLowest field and sends it under "after_lowestPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AfterLowestClick implements View.OnClickListener {
	private BsWarningFragment fragment;

	AfterLowestClick(BsWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_After_min.class);
		fragment.afterLowest = fragment.afterLowestView.getText().toString();
		Bundle data = new Bundle();
		data.putString("after_lowestPass", fragment.afterLowest);
		intent.putExtras(data);
		// The editor's result returns to the fragment with code 4, which no other
		// BsWarningFragment listener here uses.
		fragment.startActivityForResult(intent, 4);
	}

}
