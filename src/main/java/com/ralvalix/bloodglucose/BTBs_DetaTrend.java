/*
 * Shows a horizontally scrolling glucose trend chart over the records held by
 * AppState.bsDeviceManager, with a month label, a meal-period label and icon, and buttons to move
 * between months. onCreate reads the item width and height from the intent, seeds the month from
 * the first record's note, builds an axis chart, the scrolling chart and a summary chart over the
 * same list, and posts a refresh runnable 100 ms later. The month-stepping and loading helpers are
 * static and take the activity, so listener classes can drive it; a result from a type-selection
 * screen swaps in another record list and rebuilds only the scrolling chart.
 */
package com.ralvalix.bloodglucose;

import calendar.widget.view.model.date.YearMonth;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.scroll.ObservableScrollViewHorizontal;

import java.util.List;

public class BTBs_DetaTrend extends Activity
{
  /**
   * Scrolling chart held in chartContainer; rebuildChart replaces it with a new instance rather
   * than updating it.
   */
  private GlucoseChartView chart;
  /**
   * Pixel width given to one record; the scrolling chart's width is itemWidth * itemCount + 150.
   */
  float itemWidth;
  String dtstr;
  /**
   * Summary chart built once in onCreate inside summaryContainer; rebuildChart leaves it
   * unchanged.
   */
  private GlucoseChartView Bschart;
  float itemHeight;
  TextView monthText;
  /**
   * Month shown in monthText, seeded from the first record and changed by the static step helpers
   * and listeners.
   */
  YearMonth yearMonth;
  com.common.util.text.parse.DateParser monthHelper;
  Handler refreshHandler;
  int pageOffset;
  private ImageView trendIconImageView;
  private TextView trendLableTextView;
  ObservableScrollViewHorizontal scrollView;
  ProgressBar circular_progress;
  RecordPager pager;
  private int itemCount;
  private LinearLayout chartContainer;
  private LinearLayout summaryContainer;
  /**
   * Refers to one of the lists on AppState.bsDeviceManager, chosen in onCreate and
   * onActivityResult, and is read by every chart built here.
   */
  List records = null;
  
  /**
   * Replaces the scrolling chart with a new one over the current records, so records must be
   * non-null. For example, itemWidth 40 and 30 records give a width of 40 * 30 + 150 = 1350 px,
   * with height -1 (MATCH_PARENT). The old views are removed first so the container holds one
   * chart, and the container is then set again as the scroll view's content.
   */
  final void rebuildChart()
  {
    this.itemCount = this.records.size();
    this.chart = new GlucoseChartView(this, 1, 0);
    LinearLayout.LayoutParams chartLayout = new LinearLayout.LayoutParams((int)(this.itemWidth * this.itemCount + 150.0F), -1);
    this.chart.setData(this.records);
    this.chart.enableCenterLine(1);
    this.chartContainer.removeAllViews();
    this.chartContainer.addView(this.chart, chartLayout);
    this.scrollView.setContentView(this.chartContainer);
    // After a rebuild the chart gets TrendIdleScrollListener, whereas onCreate attaches
    // TrendEmptyScrollListener.
    this.chart.setListener(new TrendIdleScrollListener(this));
  }
  
  /**
   * Sets the meal-period label and icon: 0 before meals, 1 after meals, 2 bedtime, 3 early
   * morning; any other index, such as 4, falls through to the all-day text and icon.
   */
  final void applyMealType(int index)
  {
    switch (index)
    {
    default: 
      break;
    case 0: 
      this.trendLableTextView.setText("餐前");
      this.trendIconImageView.setImageResource(R.drawable.icon_trend_before);
      return;
    case 2: 
      this.trendLableTextView.setText("睡前");
      this.trendIconImageView.setImageResource(R.drawable.icon_trend_inbed);
      return;
    case 1: 
      this.trendLableTextView.setText("餐后");
      this.trendIconImageView.setImageResource(R.drawable.icon_trend_after);
      return;
    case 3: 
      this.trendLableTextView.setText("凌晨");
      this.trendIconImageView.setImageResource(R.drawable.icon_trend_donedawn);
      return;
    }
    this.trendLableTextView.setText("全天");
    this.trendIconImageView.setImageResource(R.drawable.icon_trend_allday);
  }
  
  // steps the shown month back by one
  static void showPreviousMonth(BTBs_DetaTrend trend)
  {
    int year = trend.yearMonth.getYear();
    int month = trend.yearMonth.getMonth();
    // The backward step only happens while the year is positive; otherwise yearMonth and the label
    // are left as they are. Month 1 wraps to month 12 of the year before.
    if (year > 0)
    {
      if (month == 1)
      {
        year--;
        month = 12;
      }
      else
      {
        month--;
      }
      trend.yearMonth.setYear(year);
      trend.yearMonth.setMonth(month);
      // The label is the year, a dash, then the month without zero padding, so month 3 shows as 3,
      // not 03.
      trend.monthText.setText(new StringBuilder(String.valueOf(trend.yearMonth.getYear())).append("-").append(trend.yearMonth.getMonth()).toString());
    }
  }
  
  /**
   * The index argument is ignored, and the all-day label is shown via the fall-through branch of
   * applyMealType.
   */
  static void showAllDayType(BTBs_DetaTrend trend, int index)
  {
    trend.applyMealType(4);
  }
  
  /**
   * Shows the spinner, then registers TrendLoadCallback before asking the pager to load the month
   * in yearMonth, so the pager's answer reaches this activity.
   */
  static void loadMonthData(BTBs_DetaTrend trend)
  {
    trend.circular_progress.setVisibility(View.VISIBLE);
    trend.pager.setMoreCallback(new TrendLoadCallback(trend));
    trend.pager.loadNextMonth(trend.yearMonth);
  }
  
  // steps the shown month forward by one
  static void showNextMonth(BTBs_DetaTrend trend)
  {
    int year = trend.yearMonth.getYear();
    int month = trend.yearMonth.getMonth();
    // Unlike the backward step, there is no bound check here; month 12 wraps to month 1 of the
    // next year.
    if (month == 12)
    {
      year++;
      month = 1;
    }
    else
    {
      month++;
    }
    trend.yearMonth.setYear(year);
    trend.yearMonth.setMonth(month);
    trend.monthText.setText(new StringBuilder(String.valueOf(trend.yearMonth.getYear())).append("-").append(trend.yearMonth.getMonth()).toString());
  }
  
  public void onActivityResult(int reqCode, int resCode, Intent data)
  {
    super.onActivityResult(reqCode, resCode, data);
    // Results without an intent are ignored. The result code picks the list: 0 typeTwo, 1 typeOne,
    // 2 typeThree, 3 typeFour, 4 allRecords; any other code keeps the current records.
    if (data != null)
    {
      switch (resCode)
      {
      case 0: 
        this.records = AppState.bsDeviceManager.typeTwo;
        break;
      case 1: 
        this.records = AppState.bsDeviceManager.typeOne;
        break;
      case 2: 
        this.records = AppState.bsDeviceManager.typeThree;
        break;
      case 3: 
        this.records = AppState.bsDeviceManager.typeFour;
        break;
      case 4: 
        this.records = AppState.bsDeviceManager.allRecords;
        break;
      default: 
        break;
      }
      // A null or empty list only shows a "no data" toast and keeps the previous chart; otherwise
      // the label follows the result code, so code 0 shows the before-meal label with typeTwo.
      if ((this.records != null) && (this.records.size() != 0))
      {
        applyMealType(resCode);
        rebuildChart();
      }
      else
      {
        Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
      }
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.deatail_trend2);
    AppContext.getInstance();
    AppContext.add();
    try
    {
      // A missing extras bundle throws here and the catch closes the screen; width is read as an
      // int extra and widened to float, height as a float extra.
      Bundle extras = getIntent().getExtras();
      this.itemWidth = extras.getInt("width");
      this.itemHeight = extras.getFloat("height");
      this.yearMonth = new YearMonth();
      this.monthHelper = new com.common.util.text.parse.DateParser();
      if (AppState.bsDeviceManager != null) {
        this.records = AppState.bsDeviceManager.allRecords;
      }
      this.monthText = ((TextView)findViewById(R.id.monthText));
      if ((this.records != null) && (this.records.size() > 0))
      {
        // The first record's note is read as a four-digit year at characters 0-3 and a two-digit
        // month at 5-6; with no records, yearMonth keeps its constructed value and monthText is
        // left unset.
        this.yearMonth.setYear(com.common.util.text.parse.DateParser.parseInt(((BtbpSummary)this.records.get(0)).getNote().substring(0, 4)));
        this.yearMonth.setMonth(com.common.util.text.parse.DateParser.parseInt(((BtbpSummary)this.records.get(0)).getNote().substring(5, 7)));
        this.monthText.setText(new StringBuilder(String.valueOf(this.yearMonth.getYear())).append("-").append(this.yearMonth.getMonth()).toString());
      }
      this.pager = new RecordPager(this);
      this.circular_progress = ((ProgressBar)findViewById(R.id.circular_progress));
      ((ImageView)findViewById(R.id.trendJumpToCurrentImageView)).setOnClickListener(new TrendLocateClickListener(this));
      ((ImageView)findViewById(R.id.trendNextMonthImageView)).setOnClickListener(new TrendNextClickListener(this));
      this.trendLableTextView = ((TextView)findViewById(R.id.trendLableTextView));
      this.trendIconImageView = ((ImageView)findViewById(R.id.trendIconImageView));
      this.trendIconImageView.setOnClickListener(new TrendSelectTypeClickListener(this));
      findViewById(R.id.e_c_rel);
      this.scrollView = ((ObservableScrollViewHorizontal)findViewById(R.id.scrollView));
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.scrollView.getLayoutParams();
      layoutParams.leftMargin = 37;
      this.scrollView.setLayoutParams(layoutParams);
      this.scrollView.setScrollListener(new TrendScrollListener(this));
      LinearLayout axisLayout = (LinearLayout)findViewById(R.id.deatil_trend_linear1);
      // The two int arguments of GlucoseChartView differ per chart: (0,1) here, (1,0) for the
      // scrolling chart and (0,0) for the summary chart.
      GlucoseChartView axisChart = new GlucoseChartView(this, 0, 1);
      axisChart.setData(this.records);
      axisLayout.addView(axisChart);
      new LinearLayout(this);
      findViewById(R.id.deatil_trend_linear2);
      ((TextView)findViewById(R.id.trendCloseTextView)).setOnClickListener(new TrendCloseClickListener(this));
      this.chartContainer = new LinearLayout(this);
      this.summaryContainer = ((LinearLayout)findViewById(R.id.deatil_trend_linear2));
      // records is dereferenced without a null check; when bsDeviceManager was null, the exception
      // lands in the catch and the screen finishes.
      this.itemCount = this.records.size();
      LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams((int)(this.itemWidth * this.itemCount + 150.0F), -1);
      this.chart = new GlucoseChartView(this, 1, 0);
      this.chart.setData(this.records);
      this.chart.enableCenterLine(1);
      this.chartContainer.addView(this.chart, chartParams);
      this.scrollView.appendView(this.chartContainer);
      this.chart.setListener(new TrendEmptyScrollListener(this));
      this.Bschart = new GlucoseChartView(this, 0, 0);
      this.Bschart.setData(this.records);
      this.summaryContainer.addView(this.Bschart);
      this.refreshHandler = new TrendScrollHandler(this);
      // The no-argument Handler binds to the looper of the thread running onCreate, the UI thread,
      // so the runnable runs there about 100 ms later.
      new Handler().postDelayed(new TrendRefreshRunnable(this), 100L);
    }
    catch (Exception exception)
    {
      // Any failure during setup, including a bad note format in the first record, ends the screen
      // here.
      ToastUtil.init();
      finish();
    }
  }
  
  public void onPause()
  {
    super.onPause();
    // Page timing is reported only under this flag, mirroring onResume with the same page name.
    if (AppState.debugEnabled)
    {
      MobclickAgent.onPageEnd("BTBs_DetaTrend");
      MobclickAgent.onPause(this);
    }
  }
  
  public void onResume()
  {
    super.onResume();
    if (AppState.debugEnabled)
    {
      MobclickAgent.onPageStart("BTBs_DetaTrend");
      MobclickAgent.onResume(this);
    }
  }
}
