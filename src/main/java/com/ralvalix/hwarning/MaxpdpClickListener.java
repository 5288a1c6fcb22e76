/*
 * Opens the Warning_Maxpdp screen from a WarningFragment click, passing the field's current text
 * as "maxpdpPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MaxpdpClickListener implements View.OnClickListener {
	
	private WarningFragment fragment;
		
	MaxpdpClickListener(WarningFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),Warning_Maxpdp.class);
		fragment.maxPdpReturn = fragment.maxPdpView.getText().toString();
		Bundle bundle = new Bundle();
		bundle.putString("maxpdpPass", fragment.maxPdpReturn);
		intent.putExtras(bundle);
		// Request code 2 tags this launch so the fragment's onActivityResult can route the
		// returned value.
		fragment.startActivityForResult(intent, 2);
	}
		
}
