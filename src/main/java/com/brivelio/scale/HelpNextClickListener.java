/*
 * Moves the help activity one page forward, but only while its pageIndex is below 6.
 */
package com.brivelio.scale;

import android.view.View;

final class HelpNextClickListener implements View.OnClickListener {
	private Scale_Help help;
	HelpNextClickListener(Scale_Help activity) {
		help = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (help.pageIndex < 6) {
			help.nextPage();
		}
	}
}
