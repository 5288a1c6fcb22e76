/*
 * Opens the Warning_Minpcp screen from a WarningFragment click, passing the field's current text
 * as "minpcpPass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MinpcpClickListener implements View.OnClickListener {
		private WarningFragment fragment;
		
		MinpcpClickListener(WarningFragment fragment){
			this.fragment = fragment;
		}
		
		@Override
		public final void onClick(View v) {
			Intent intent = new Intent(fragment.getActivity(),Warning_Minpcp.class);
			// The shown text is stored in the fragment first, so the fragment field and the extra
			// carry the same string.
			fragment.minPcpReturn = fragment.minPcpView.getText().toString();
			Bundle bundle = new Bundle();
			bundle.putString("minpcpPass", fragment.minPcpReturn);
			intent.putExtras(bundle);
			fragment.startActivityForResult(intent, 1);
		}
	}
