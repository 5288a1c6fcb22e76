package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;

/**
 * Handles a tap on the time-type-1 slot.
 */
final class BsAfterMealClickListener
  implements View.OnClickListener
{
  final BsMain main;

  BsAfterMealClickListener(BsMain main)
  {
    this.main = main;
  }

  @Override
  public final void onClick(View view)
  {
    // Without a user profile the choice applies at once, with no confirmation.
    if (GlobalConfig.userProfile.getPassword() == null)
    {
      this.main.mealType = 1;
      this.main.currentData.setTimeType(this.main.mealType);
      BsViewHelper.applyValueColor(this.main.currentData, this.main.afterMealButton, this.main.beforeMealButton, this.main.nightButton, this.main.beforeDawnButton, this.main.equipmentButton, this.main.targetText, this.main.pendingMeasure);
      return;
    }
    // With no measurement pending, a time type already chosen cannot be changed here.
    if ((this.main.mealType != 0) && (this.main.pendingMeasure == 0))
      return;
    if (this.main.pendingMeasure == 0)
    {
      // A record with an id asks for confirmation. Without one, only pendingMeasure is set to 1 and
      // the time type stays as it was.
      if (this.main.currentData.getId() != null)
      {
        BsMain.openTimeTypePicker(this.main, 1);
        return;
      }
      BsMain.markPendingMeasure(this.main, 1);
      return;
    }
    this.main.mealType = 1;
    this.main.currentData.setTimeType(this.main.mealType);
    BsViewHelper.applyValueColor(this.main.currentData, this.main.afterMealButton, this.main.beforeMealButton, this.main.nightButton, this.main.beforeDawnButton, this.main.equipmentButton, this.main.targetText, this.main.pendingMeasure);
  }
}
