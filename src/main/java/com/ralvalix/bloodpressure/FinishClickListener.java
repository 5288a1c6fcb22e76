/*
 * Click handler that finishes the owning CloudBtbp activity on any click.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

//关闭当前Activity
final class FinishClickListener implements View.OnClickListener
{
	private CloudBtbp owner;

	FinishClickListener(CloudBtbp activity)
	{
		owner = activity;
	}

	@Override
	public final void onClick(View v)
	{
		owner.finish();
	}
}
