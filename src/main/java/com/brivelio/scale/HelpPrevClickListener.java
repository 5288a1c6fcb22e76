/*
 * Moves the help activity back one page unless pageIndex is already 1, so a click on page 1 does
 * nothing.
 */
package com.brivelio.scale;

import android.view.View;

final class HelpPrevClickListener implements View.OnClickListener {
	private Scale_Help help;
	HelpPrevClickListener(Scale_Help activity) {
		help = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (help.pageIndex != 1) {
			help.previousPage();
		}
	}

}
