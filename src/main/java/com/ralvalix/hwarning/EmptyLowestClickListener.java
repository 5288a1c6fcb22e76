/*
 * Opens the Warning_Empty_min screen from a BsWarningFragment click, passing the field's current
 * text as "empty_lowestPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class EmptyLowestClickListener implements View.OnClickListener {
	
	private BsWarningFragment fragment;
	
	EmptyLowestClickListener(BsWarningFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),Warning_Empty_min.class);
		fragment.emptyLowest = fragment.emptyLowestView.getText().toString();
		Bundle bundle = new Bundle();
		bundle.putString("empty_lowestPass", fragment.emptyLowest);
		intent.putExtras(bundle);
		// Request code 0 identifies this launch when the result reaches the fragment's
		// onActivityResult.
		fragment.startActivityForResult(intent, 0);
	}
        
}
