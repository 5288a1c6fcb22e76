/*
 * Click listener that closes the owning FatReference screen by calling finish when tapped.
 */
package com.brivelio.scale;

import android.view.View;

final class FatReferenceCloseClick implements View.OnClickListener {

	private FatReference reference;

	FatReferenceCloseClick(FatReference activity) {
		this.reference = activity;
	}

	public final void onClick(View v) {
		this.reference.finish();
	}
}
