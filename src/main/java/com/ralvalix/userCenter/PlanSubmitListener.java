/*
 * Handles the submit button of the medication plan editor. If the entries pass the check, it
 * copies each one into a new list and saves that list through AppState.userProfile. It then shows
 * the progress bar and registers a PlanSubmitCallback, which finishes the work when the save
 * result arrives.
 */
package com.ralvalix.userCenter;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;

import java.util.ArrayList;
import java.util.List;

final class PlanSubmitListener implements View.OnClickListener 
{
	/**
	 * Package-private so that PlanSubmitCallback can reach the screen's progressBar, selectedIndex
	 * and finish.
	 */
	User_Medication_Plan_edit planEdit;
	PlanSubmitListener(User_Medication_Plan_edit plan_edit)
	{
		planEdit=plan_edit;
	}
	@Override
	public final void onClick(View v) 
	{
		// Submitting needs at least one entry and a list that isComplete accepts. Otherwise only a
		// short toast (Toast.LENGTH_SHORT) appears.
		if ((planEdit.items.size()>0) && (User_Medication_Plan_edit.isComplete(planEdit, planEdit.items)))
		{
			// Each entry is rebuilt field by field as a new DrugEntry. Later changes made through
			// setters on the screen's entries therefore do not change the list that is saved.
			final List items = new ArrayList();
			for (int i = 0; i < planEdit.items.size(); i++)
			{
				final DrugEntry dt = new DrugEntry();
				dt.setId(((DrugEntry) planEdit.items.get(i)).getId());
				dt.setUserId(((DrugEntry) planEdit.items.get(i)).getUserId());
				dt.setKeyId(((DrugEntry) planEdit.items.get(i)).getKeyId());
				dt.setDrugName(((DrugEntry) planEdit.items.get(i)).getDrugName());
				dt.setDose(((DrugEntry) planEdit.items.get(i)).getDose());
				dt.setDoseUnit(((DrugEntry) planEdit.items.get(i)).getDoseUnit());
				dt.setTimes(((DrugEntry) planEdit.items.get(i)).getTimes());
				dt.setState(((DrugEntry) planEdit.items.get(i)).getState());
				dt.setMemo(((DrugEntry) planEdit.items.get(i)).getMemo());
				dt.setCurFlag(((DrugEntry) planEdit.items.get(i)).getCurFlag());
				dt.setFlag(((DrugEntry) planEdit.items.get(i)).getFlag());
				dt.setWarnTimeDesc(((DrugEntry) planEdit.items.get(i)).getWarnTimeDesc());
				dt.setUsage(((DrugEntry) planEdit.items.get(i)).getUsage());
				dt.setWeeks(((DrugEntry) planEdit.items.get(i)).getWeeks());
				dt.setNowWeeks(((DrugEntry) planEdit.items.get(i)).getNowWeeks());
				dt.setPlanName(((DrugEntry) planEdit.items.get(i)).getPlanName());
				dt.setUserType(((DrugEntry) planEdit.items.get(i)).getUserType());
				dt.setPlanType(((DrugEntry) planEdit.items.get(i)).getPlanType());
				items.add(dt);
			}
			// A selectedIndex of -1 means no schedule is selected, and mode 0 is used. For
			// example, selectedIndex 2 whose DrugItem has type "2" calls save(1, items), and any
			// other type calls save(0, items).
			if (planEdit.selectedIndex!=-1 && ((DrugItem) AppState.scheduleList.get(planEdit.selectedIndex)).getType().equals("2"))
			{
				AppState.userProfile.save(1, items);
			}
			else
			{
				AppState.userProfile.save(0, items);
			}
			planEdit.progressBar.setVisibility(View.VISIBLE);
			// The callback is given the same copied list, so updateSelected works on exactly the
			// entries that were saved.
			AppState.userProfile.setListener(new PlanSubmitCallback(this, items));
		}
		else
		{
			Toast.makeText(planEdit, "信息不完整!", Toast.LENGTH_SHORT).show();
		}
	}
}
