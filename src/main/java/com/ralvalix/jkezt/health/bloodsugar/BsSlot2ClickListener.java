package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;

/**
 * Handles a tap on the time-type-2 slot.
 */
final class BsSlot2ClickListener
  implements View.OnClickListener
{
  final BsMain main;

  BsSlot2ClickListener(BsMain paramBsMain)
  {
    this.main = paramBsMain;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Without a user profile the choice applies at once, with no confirmation.
    if (GlobalConfig.getUserProfile() == null)
    {
      this.main.timeType = 2;
      this.main.currentData.setTimeType(this.main.timeType);
      BsViewHelper.applyValueColor(this.main.currentData, this.main.typeView1, this.main.typeView2, this.main.typeView3, this.main.typeView4, this.main.startButton, this.main.resultText, this.main.viewMode);
      return;
    }
    // In view mode 0 a time type already chosen cannot be changed here.
    if ((this.main.timeType != 0) && (this.main.viewMode == 0))
      return;
    if (this.main.viewMode == 0)
    {
      // A record with an id asks for confirmation. Without one, only measure mode 1 is set and the
      // time type stays as it was.
      if (this.main.currentData.getId() != null)
      {
        this.main.confirmTimeTypeChange(2);
        return;
      }
      this.main.setMeasureMode(1);
      return;
    }
    this.main.timeType = 2;
    this.main.currentData.setTimeType(this.main.timeType);
    BsViewHelper.applyValueColor(this.main.currentData, this.main.typeView1, this.main.typeView2, this.main.typeView3, this.main.typeView4, this.main.startButton, this.main.resultText, this.main.viewMode);
  }
}
