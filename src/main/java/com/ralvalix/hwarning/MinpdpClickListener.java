/*
 * Opens the Warning_Minpdp screen from a WarningFragment click, passing the field's current text
 * as "minpdpPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MinpdpClickListener implements View.OnClickListener {
	
	private WarningFragment fragment;
		
	MinpdpClickListener(WarningFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),Warning_Minpdp.class);
		fragment.minPdpReturn = fragment.minPdpView.getText().toString();
		Bundle bundle = new Bundle();
		bundle.putString("minpdpPass", fragment.minPdpReturn);
		intent.putExtras(bundle);
		// Request code 3 keeps this launch distinct from the sibling listeners' codes 1 and 2 on
		// the same fragment.
		fragment.startActivityForResult(intent, 3);
	}

}
