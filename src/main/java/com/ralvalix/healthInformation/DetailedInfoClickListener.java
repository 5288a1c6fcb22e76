/*
 * Click listener that forwards every click to showCurrentItem on the DetailedInfo given at
 * construction.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class DetailedInfoClickListener implements View.OnClickListener {
	
	DetailedInfoClickListener(DetailedInfo info) {
		this.detailedInfo = info;
	}
	
	private DetailedInfo detailedInfo;

	@Override
	public final void onClick(View view) {
		this.detailedInfo.showCurrentItem();
	}
}
