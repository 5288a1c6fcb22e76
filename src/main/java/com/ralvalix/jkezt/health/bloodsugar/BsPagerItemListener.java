package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;

final class BsPagerItemListener
  implements ItemSelectListener
{
  final BsMain main;

  BsPagerItemListener(BsMain paramBsMain)
  {
    this.main = paramBsMain;
  }

  @Override
  public final void onItemInstantiated(int paramInt, View paramView)
  {
    // Positions wrap over pageViews, and the next view wraps too. With 3 views, position 7 gives
    // index 1 and binds view 2; index 2 binds view 0.
    int i = paramInt % this.main.pageViews.length;
    StringBuilder localStringBuilder = new StringBuilder("index + :").append(i);
    View localView;
    if (this.main.pageViews.length - 1 != i)
      localView = this.main.pageViews[(i + 1)];
    else
      localView = this.main.pageViews[0];
    BsMain.showAdjacentRecord(this.main, i, localView);
    // Only index 0 loads data. An empty list starts a new BsData. With records, only a direction
    // other than 0 or 1 shows the record at currentIndex.
    if (i == 0)
    {
      if (this.main.records.size() == 0)
      {
        this.main.currentData = new BsData();
        BsMain.bindPageViews(this.main, paramView);
        return;
      }
      if ((this.main.scrollDirection != 0) && (1 != this.main.scrollDirection))
      {
        BsMain.bindPageViews(this.main, paramView);
        this.main.currentData = ((BsData)this.main.records.get(this.main.currentIndex));
        this.main.mealType = this.main.currentData.getTimeType();
        BsViewHelper.showMeasureResult(this.main.currentData, this.main.afterMealButton, this.main.beforeMealButton, this.main.nightButton, this.main.beforeDawnButton, this.main.resultText, this.main.unitText, this.main.equipmentButton, this.main.targetText, this.main.timeText);
      }
    }
  }
}
