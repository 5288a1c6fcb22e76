/*
 * Closes the help screen by finishing the help activity when its close control is clicked.
 */
package com.brivelio.scale;

import android.view.View;

final class HelpCloseClickListener implements View.OnClickListener {
	private Scale_Help help;
	HelpCloseClickListener(Scale_Help activity) {
		help = activity;
	}
	
	@Override
	public void onClick(View v) {
		help.finish();
	}

}
