/*
 * Click handler that closes the help activity by calling finish on it.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener
{
	private BTBp_Help helpActivity;

	HelpCloseListener(BTBp_Help btBp_Help)
	{
		this.helpActivity = btBp_Help;
	}

	@Override
	public final void onClick(View v)
	{
		this.helpActivity.finish();
	}
}
