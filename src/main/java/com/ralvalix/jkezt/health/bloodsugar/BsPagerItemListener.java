/*
 * Binds a newly created pager page to BsMain's records, using pageViews as a fixed ring of views.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;

final class BsPagerItemListener
  implements ItemSelectListener
{
  final BsMain main;

  BsPagerItemListener(BsMain main)
  {
    this.main = main;
  }

  @Override
  public final void onItemInstantiated(int position, View view)
  {
    // The position wraps onto the ring. With 3 views, position 7 gives index 1 and the next view
    // is index 2, while index 2 wraps to view 0.
    int index = position % this.main.pageViews.length;
    StringBuilder logLine = new StringBuilder("index + :").append(index);
    View nextView;
    if (this.main.pageViews.length - 1 != index)
      nextView = this.main.pageViews[(index + 1)];
    else
      nextView = this.main.pageViews[0];
    BsMain.showAdjacentRecord(this.main, index, nextView);
    // Only index 0 binds the current page. An empty list gets a blank BsData. If scrollDirection
    // is neither 0 nor 1, the record at currentIndex is shown along with its time type.
    if (index == 0)
    {
      if (this.main.records.size() == 0)
      {
        this.main.currentData = new BsData();
        BsMain.bindPageViews(this.main, view);
        return;
      }
      if ((this.main.scrollDirection != 0) && (1 != this.main.scrollDirection))
      {
        BsMain.bindPageViews(this.main, view);
        this.main.currentData = ((BsData)this.main.records.get(this.main.currentIndex));
        this.main.mealType = this.main.currentData.getTimeType();
        BsViewHelper.showMeasureResult(this.main.currentData, this.main.afterMealButton, this.main.beforeMealButton, this.main.nightButton, this.main.beforeDawnButton, this.main.resultText, this.main.unitText, this.main.equipmentButton, this.main.targetText, this.main.timeText);
      }
    }
  }
}
