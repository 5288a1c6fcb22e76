/*
 * Opens the Warning_Empty_max screen from a BsWarningFragment click, passing the field's current
 * text as "empty_highestPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class EmptyHighestClickListener implements View.OnClickListener {
	
	private BsWarningFragment fragment;
	
	EmptyHighestClickListener(BsWarningFragment fragment){
		this.fragment = fragment;
	}

	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),Warning_Empty_max.class);
		fragment.emptyHighest = fragment.emptyHighestView.getText().toString();
		Bundle bundle = new Bundle();
		bundle.putString("empty_highestPass", fragment.emptyHighest);
		intent.putExtras(bundle);
		// Started for a result with request code 1, so the fragment's onActivityResult receives
		// the edited value tagged with that code.
		fragment.startActivityForResult(intent, 1);
	
	}
}
