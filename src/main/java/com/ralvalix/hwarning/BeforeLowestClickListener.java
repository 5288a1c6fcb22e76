/*
 * Opens the Warning_Before_min screen when a BsWarningFragment view is clicked, handing it the
 * field's current text as "before_lowestPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BeforeLowestClickListener implements View.OnClickListener {
	
	private BsWarningFragment fragment;
	
	BeforeLowestClickListener(BsWarningFragment fragment){
		this.fragment = fragment;
	}

	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),Warning_Before_min.class);
		fragment.beforeLowest = fragment.beforeLowestView.getText().toString();
		Bundle bundle = new Bundle();
		bundle.putString("before_lowestPass", fragment.beforeLowest);
		intent.putExtras(bundle);
		// Request code 2 comes back with the reply in the fragment's onActivityResult, which tells
		// this launch apart from others.
		fragment.startActivityForResult(intent, 2);
	    
	}
}
