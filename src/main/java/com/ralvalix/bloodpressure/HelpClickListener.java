/*
 * Click handler that moves the help screen back one page unless pageIndex is already 1.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class HelpClickListener implements View.OnClickListener
{
	private BTBp_Help helpActivity;

	HelpClickListener(BTBp_Help btBp_Help)
	{
		this.helpActivity = btBp_Help;
	}

	@Override
	public final void onClick(View v)
	{
		if(1 != helpActivity.pageIndex)
		{
			helpActivity.previousPage();
		}
	}
}
