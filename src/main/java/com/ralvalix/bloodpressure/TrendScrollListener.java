/*
 * Keeps the trend's month label in step with horizontal scrolling. The scroll position is turned
 * into a record index and stored as selectedIndex, and that record's time string supplies the year
 * and month written to yearMonth and monthText.
 */
package com.ralvalix.bloodpressure;

import calendar.widget.view.model.date.YearMonth;

import com.ralvalix.db.BtbpRecord;
import com.ralvalix.scroll.HorizontalScrollListener;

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
    // scrollX 250 with itemWidth 40 gives 6.25, cast down to 6. The index is not clamped, so it
    // must stay below the record count for the get calls below.
    int index = (int)(scrollX / this.trendActivity.itemWidth);
    this.trendActivity.selectedIndex = index;
    System.out.println("Scrollindex " + this.trendActivity.selectedIndex);
    YearMonth yearHolder = this.trendActivity.yearMonth;
    com.common.util.text.parse.DateParser yearParser = this.trendActivity.monthHelper;
    // Year comes from characters 0-3 and month from 5-6 of the selected record's time string.
    yearHolder.setYear(com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)this.trendActivity.records.get(this.trendActivity.selectedIndex)).getTime().substring(0, 4)));
    YearMonth monthHolder = this.trendActivity.yearMonth;
    com.common.util.text.parse.DateParser monthParser = this.trendActivity.monthHelper;
    monthHolder.setMonth(com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)this.trendActivity.records.get(this.trendActivity.selectedIndex)).getTime().substring(5, 7)));
    this.trendActivity.monthText.setText(new StringBuilder(String.valueOf(this.trendActivity.yearMonth.getYear())).append("-").append(this.trendActivity.yearMonth.getMonth()).toString());
  }
}
