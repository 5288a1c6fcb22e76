/*
 * On a tap, steps the trend one month back, then scrolls to the first record of that month, or
 * asks the activity to load the month when no record matches. The match compares the year and the
 * month parsed from each record's time string, scanning from index 0.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

import com.ralvalix.db.BtbpRecord;

final class TrendJumpToCurrentListener
  implements View.OnClickListener
{
  private BTBp_DetaTrend trendActivity;
  
  TrendJumpToCurrentListener(BTBp_DetaTrend trend)
  {
    this.trendActivity = trend;
  }
  
  public final void onClick(View view)
  {
    BTBp_DetaTrend.showPreviousMonth(this.trendActivity);
    int month = this.trendActivity.yearMonth.getMonth();
    int year = this.trendActivity.yearMonth.getYear();
    int index = 0;
    int found;
    // look for the first record of the selected year and month
    for (;;)
    {
      // Reaching the end without a match sets found to 0 and resets index, so an empty list also
      // leads to loading.
      if (index >= this.trendActivity.records.size())
      {
        found = 0;
        index = 0;
        break;
      }
      com.common.util.text.parse.DateParser yearParser = this.trendActivity.monthHelper;
      // Time strings are read as a year at characters 0-3 and a month at 5-6.
      if (year == com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)this.trendActivity.records.get(index)).getTime().substring(0, 4)))
      {
        com.common.util.text.parse.DateParser monthParser = this.trendActivity.monthHelper;
        if (month == com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)this.trendActivity.records.get(index)).getTime().substring(5, 7)))
        {
          found = 1;
          break;
        }
      }
      index++;
    }
    if (found == 0)
    {
      BTBp_DetaTrend.loadMonthData(this.trendActivity);
      return;
    }
    // A match at index 12 with itemWidth 40 scrolls to x = 480.
    float offset = index * this.trendActivity.itemWidth;
    this.trendActivity.scrollView.scrollTo((int)offset, 0);
  }
}
