package com.ralvalix.bloodpressure;

import com.ralvalix.db.BtbpRecord;
import com.ralvalix.scroll.HorizontalScrollListener;

/**
 * Keeps the month label in step with the record under the left edge of the scroll view.
 */
final class TrendScrollListener
  implements HorizontalScrollListener
{
  private BTBp_DetaTrend trendActivity;
  
  TrendScrollListener(BTBp_DetaTrend trend)
  {
    this.trendActivity = trend;
  }
  
  public final void onHorizontalScrolled(int scrollX)
  {
    // Integer division picks the record slot, e.g. scrollX 130 / itemWidth 40 gives index 3.
    int index = (int)(scrollX / this.trendActivity.itemWidth);
    this.trendActivity.selectedIndex = index;
    System.out.println("Scrollindex " + this.trendActivity.selectedIndex);
    a.a.a.a.e.a_2 yearHolder = this.trendActivity.yearMonth;
    com.c.a.a.a.a_2 yearParser = this.trendActivity.monthHelper;
    // records must hold an entry at selectedIndex. Its time string needs at least 7 characters.
    yearHolder.a(com.c.a.a.a.a_2.b(((BtbpRecord)this.trendActivity.records.get(this.trendActivity.selectedIndex)).getTime().substring(0, 4)));
    a.a.a.a.e.a_2 monthHolder = this.trendActivity.yearMonth;
    com.c.a.a.a.a_2 monthParser = this.trendActivity.monthHelper;
    monthHolder.b(com.c.a.a.a.a_2.b(((BtbpRecord)this.trendActivity.records.get(this.trendActivity.selectedIndex)).getTime().substring(5, 7)));
    // The label is built as year, "-", month with no zero padding.
    this.trendActivity.monthText.setText(new StringBuilder(String.valueOf(this.trendActivity.yearMonth.a())).append("-").append(this.trendActivity.yearMonth.b()).toString());
  }
}
