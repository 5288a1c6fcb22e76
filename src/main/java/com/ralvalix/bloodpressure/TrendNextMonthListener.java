/*
 * Advances the blood-pressure trend by one month and scrolls the chart to the first record of that
 * month. When no record matches, it compares the new month with the last record in the list: if
 * the new month is not past that record's month, it only shows a "no data for this month" toast;
 * otherwise it steps back and shows "no more data". Both the scan and the range check parse the
 * year from characters 0-3 and the month from 5-6 of each record's time string.
 */
package com.ralvalix.bloodpressure;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecord;

import java.util.List;

final class TrendNextMonthListener
  implements View.OnClickListener
{
  private BTBp_DetaTrend trendActivity;
  
  TrendNextMonthListener(BTBp_DetaTrend trend)
  {
    this.trendActivity = trend;
  }
  
  public final void onClick(View view)
  {
    // The month is advanced before the scan, so the scan and both toasts use the new month.
    BTBp_DetaTrend.showNextMonth(this.trendActivity);
    int month = this.trendActivity.yearMonth.getMonth();
    int year = this.trendActivity.yearMonth.getYear();
    int index = 0;
    int found;
    // look for the first record of the selected year and month
    for (;;)
    {
      // With no match the loop leaves found at 0 and index at 0, which sends control to the range
      // check.
      if (index >= this.trendActivity.records.size())
      {
        found = 0;
        index = 0;
        break;
      }
      com.common.util.text.parse.DateParser yearParser = this.trendActivity.monthHelper;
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
      int size = this.trendActivity.records.size();
      int currentYear = this.trendActivity.yearMonth.getYear();
      com.common.util.text.parse.DateParser yearParser = this.trendActivity.monthHelper;
      // The last element bounds the check, so records must be non-empty here, since element size -
      // 1 is read.
      if (currentYear <= com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)this.trendActivity.records.get(size - 1)).getTime().substring(0, 4)))
      {
        // For example, with the last record in month 6 of year Y, moving to month 5 of Y keeps the
        // view there with a no-data toast, while moving to month 7 of Y steps back to month 6.
        com.common.util.text.parse.DateParser monthParser = this.trendActivity.monthHelper;
        List list = this.trendActivity.records;
        size--;
        // The new month is at or before the month of the last record. The month is inside the
        // data range and simply has no records, so the view stays on it.
        if (currentYear < com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)list.get(size)).getTime().substring(0, 4))
            || month <= com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)list.get(size)).getTime().substring(5, 7)))
        {
          String text = new StringBuilder(String.valueOf(month)).append("月无数据").toString();
          ToastUtil.init();
          Toast.makeText(this.trendActivity, new StringBuilder(String.valueOf(month)).append("月无数据").toString(), Toast.LENGTH_SHORT).show();
          return;
        }
      }
      // past the last record: step back to the previous month
      BTBp_DetaTrend.showPreviousMonth(this.trendActivity);
      ToastUtil.init();
      Toast.makeText(this.trendActivity, "无更多数据", Toast.LENGTH_SHORT).show();
      return;
    }
    // Each record takes itemWidth on the chart, so index 5 at width 40 scrolls to x = 200.
    float offset = index * this.trendActivity.itemWidth;
    this.trendActivity.scrollView.scrollTo((int)offset, 0);
  }
}
