/*
 * Applies a pick from the User_BsPlan_Edit plan popup. It closes the popup, then copies the chosen
 * plan's name, id, times, weeks, plan type and flag from the shared AppState.pendingBpList into
 * the edit screen, refreshing its images and selection.
 */
package com.ralvalix.userCenter;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.PlanItem;

final class PlanPickListener
  implements ResultCallback
{
  private User_BsPlan_Edit edit;

  PlanPickListener(User_BsPlan_Edit edit)
  {
    this.edit = edit;
  }

  @Override
  public final void onResult(int index)
  {
    this.edit.planPicker.dismissPopup();
    this.edit.planName = ((String)this.edit.planNames.get(index));
    this.edit.planNameView.setText(this.edit.planName);
    AppState.planText = this.edit.planName;
    // The same index is used for planNames and pendingBpList, so the two lists must keep the same
    // order and length.
    this.edit.planId = ((PlanItem)AppState.pendingBpList.get(index)).getKeyId();
    this.edit.weekTimes = ((PlanItem)AppState.pendingBpList.get(index)).getTimes();
    this.edit.weeks = ((PlanItem)AppState.pendingBpList.get(index)).getWeeks();
    String planId = this.edit.weekTimes;
    ToastUtil.init();
    this.edit.refreshImages();

    this.edit.healthType = ((PlanItem)AppState.pendingBpList.get(index)).getPlanType();
    User_BsPlan_Edit.updatePlanSelection(this.edit, index);

    AppState.bloodSugarInterval = index;
    this.edit.flag = ((PlanItem)AppState.pendingBpList.get(index)).getFlag();
  }
}
