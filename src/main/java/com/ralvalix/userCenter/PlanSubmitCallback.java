/*
 * Runs when the profile reports the result of a save. It always hides the progress bar. Only a
 * result of 1 stores the selected index, updates the profile with the copied entries and closes
 * the edit screen.
 */
package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.AppState;

import java.util.List;

final class PlanSubmitCallback implements ResultCallback 
{
	private PlanSubmitListener owner;
	private final List copies;
	PlanSubmitCallback(PlanSubmitListener listener, List list)
	{
		owner=listener;
		copies=list;
	}
	@Override
	public final void onResult(int result) 
	{
		owner.planEdit.progressBar.setVisibility(View.GONE);
		if (result==1)
		{
			AppState.selectedDeviceIndex=owner.planEdit.selectedIndex;
			// copies is the same list that PlanSubmitListener passed to save.
			AppState.userProfile.updateSelected(copies, 0);
			owner.planEdit.finish();
		}
	}
}
