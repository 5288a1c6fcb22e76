/*
 * Click handler that calls nextPage only while pageIndex is below 6; later clicks are ignored.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class HelpNextListener implements View.OnClickListener
{
	private BTBp_Help helpActivity;

	HelpNextListener(BTBp_Help btBp_Help)
	{
		this.helpActivity = btBp_Help;
	}

	@Override
	public final void onClick(View v)
	{
		if(helpActivity.pageIndex < 6)
		{
			helpActivity.nextPage();
		}
	}
}
