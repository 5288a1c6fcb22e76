package com.ralvalix.bloodpressure;

import android.view.View;

import com.ralvalix.db.BtbpRecord;

/**
 * Scrolls the chart to the first record that falls in the selected year and month.
 */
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
    BTBp_DetaTrend.access$100(this.trendActivity);
    int month = this.trendActivity.yearMonth.b();
    int year = this.trendActivity.yearMonth.a();
    int index = 0;
    int found;
    // look for the first record of the selected year and month
    for (;;)
    {
      // Nothing matched, so found is 0, index resets to 0 and the scroll is skipped.
      if (index >= this.trendActivity.records.size())
      {
        found = 0;
        index = 0;
        break;
      }
      com.c.a.a.a.a_2 yearParser = this.trendActivity.monthHelper;
      // Each record's time must have at least 7 characters. Characters 0–3 and 5–6 are parsed.
      if (year == com.c.a.a.a.a_2.b(((BtbpRecord)this.trendActivity.records.get(index)).getTime().substring(0, 4)))
      {
        com.c.a.a.a.a_2 monthParser = this.trendActivity.monthHelper;
        if (month == com.c.a.a.a.a_2.b(((BtbpRecord)this.trendActivity.records.get(index)).getTime().substring(5, 7)))
        {
          found = 1;
          break;
        }
      }
      index++;
    }
    if (found == 0)
    {
      BTBp_DetaTrend.access$1600(this.trendActivity);
      return;
    }
    // Each record takes itemWidth pixels, e.g. index 3 × 40 = scroll to 120.
    float offset = index * this.trendActivity.itemWidth;
    this.trendActivity.scrollView.scrollTo((int)offset, 0);
  }
}
