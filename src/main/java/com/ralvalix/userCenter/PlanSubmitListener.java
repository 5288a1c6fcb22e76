package com.ralvalix.userCenter;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Submit button handler for the medication plan edit screen. It validates the entries, copies them
 * and sends them to the user profile.
 */
final class PlanSubmitListener implements View.OnClickListener 
{
	User_Medication_Plan_edit planEdit;
	PlanSubmitListener(User_Medication_Plan_edit plan_edit)
	{
		planEdit=plan_edit;
	}
	@Override
	public final void onClick(View v) 
	{
		// Submitting needs at least one entry and a list that isComplete accepts. Otherwise only a
		// short toast (duration 0) appears.
		if ((planEdit.items.size()>0) && (User_Medication_Plan_edit.isComplete(planEdit, planEdit.items)))
		{
			// Every entry is copied field by field into a new DrugEntry. Later edits on the screen
			// therefore do not change the objects being submitted.
			final List items = new ArrayList();
			for (int i = 0; i < planEdit.items.size(); i++)
			{
				final DrugEntry dt = new DrugEntry();
				dt.setId(((DrugEntry) planEdit.items.get(i)).getId());
				dt.setUserId(((DrugEntry) planEdit.items.get(i)).getUserId());
				dt.setPlanId(((DrugEntry) planEdit.items.get(i)).getPlanId());
				dt.setDrugName(((DrugEntry) planEdit.items.get(i)).getDrugName());
				dt.setDosage(((DrugEntry) planEdit.items.get(i)).getDosage());
				dt.setUnit(((DrugEntry) planEdit.items.get(i)).getUnit());
				dt.setFrequency(((DrugEntry) planEdit.items.get(i)).getFrequency());
				dt.setStartDate(((DrugEntry) planEdit.items.get(i)).getStartDate());
				dt.setEndDate(((DrugEntry) planEdit.items.get(i)).getEndDate());
				dt.setRemark(((DrugEntry) planEdit.items.get(i)).getRemark());
				dt.setStatus(((DrugEntry) planEdit.items.get(i)).getStatus());
				dt.setTakeTime(((DrugEntry) planEdit.items.get(i)).getTakeTime());
				dt.setTakeCount(((DrugEntry) planEdit.items.get(i)).getTakeCount());
				dt.setAlarmTime(((DrugEntry) planEdit.items.get(i)).getAlarmTime());
				dt.setAlarmEnabled(((DrugEntry) planEdit.items.get(i)).getAlarmEnabled());
				dt.setCreateTime(((DrugEntry) planEdit.items.get(i)).getCreateTime());
				dt.setUpdateTime(((DrugEntry) planEdit.items.get(i)).getUpdateTime());
				dt.setSyncState(((DrugEntry) planEdit.items.get(i)).getSyncState());
				items.add(dt);
			}
			// Plan mode is 1 only when a schedule row is selected and its type is "2".
			// Short-circuiting skips get(-1) when nothing is selected.
			if (planEdit.selectedIndex!=-1 && ((DrugItem) AppState.scheduleList.get(planEdit.selectedIndex)).getType().equals("2"))
			{
				AppState.userProfile.setMedicationPlan(1, items);
			}
			else
			{
				AppState.userProfile.setMedicationPlan(0, items);
			}
			// The progress bar stays visible until PlanSubmitCallback hides it.
			planEdit.progressBar.setVisibility(View.VISIBLE);
			// The callback gets the same copied list so it can save exactly what was submitted.
			AppState.userProfile.submitMedicationPlan(new PlanSubmitCallback(this, items));
		}
		else
		{
			Toast.makeText(planEdit, "信息不完整!", 0).show();
		}
	}
}
