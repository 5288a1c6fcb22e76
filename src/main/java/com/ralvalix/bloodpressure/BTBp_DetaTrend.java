/*
 * Shows blood-pressure records as a horizontally scrolling chart with a fixed axis view and a
 * bottom view, all three PressureChartView instances fed the same record list. onCreate reads the
 * per-item width from the intent, takes AppState.bpDeviceManager.allRecords, sets the month label
 * from the first record's time string and posts TrendRefreshRunnable. onActivityResult switches
 * records to one of six lists chosen by the result code, then relabels the period and rebuilds
 * only the scrolling chart through loadTrendList. Static helpers step the shared yearMonth and
 * start month loads whose results arrive through TrendLoadCallback.
 */
package com.ralvalix.bloodpressure;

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

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.scroll.ObservableScrollViewHorizontal;
import calendar.widget.view.model.date.YearMonth;

import java.util.List;

public class BTBp_DetaTrend extends Activity
{

	private PressureChartView bottomAdapter;
	private PressureChartView topAdapter;
	TextView monthText;
	private ImageView periodIcon;
	private TextView periodLabel;
	Handler refreshHandler;
	int selectedIndex;
	ObservableScrollViewHorizontal scrollView;
	/**
	 * Current record list; its elements are cast to BtbpRecord when their times are read.
	 */
	List records = null;
	private LinearLayout bottomContainer;
	private LinearLayout topContainer;
	YearMonth yearMonth;
	RecordManager dataLoader;
	float itemHeight;
	/**
	 * Taken from the int extra width and used as the chart width per record.
	 */
	float itemWidth;
	com.common.util.text.parse.DateParser monthHelper;
	private int recordCount;
	ProgressBar progressBar;

	/**
	 * Rebuilds the scrolling chart for the current records: width is 150 plus itemWidth per
	 * record, for example 150 + 40 × 10 = 550 px, and -1 makes the height match the parent.
	 * records must be non-null.
	 */
	final void loadTrendList()
	{
		recordCount = records.size();
		LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams((int) (150.0F + itemWidth * recordCount), -1);
		topAdapter = new PressureChartView(this, 1, 0);
		topAdapter.setData(records, 1);
		topAdapter.showSelection(1);
		// Clearing first keeps the earlier chart from staying beside the new one in the container.
		topContainer.removeAllViews();
		topContainer.addView(topAdapter, topParams);
		scrollView.setContentView(topContainer);
		topAdapter.setSelectionListener(new NoOpScrollListener(this));
	}

	/**
	 * Sets the icon and text for period indexes 0 to 5, the same values onActivityResult takes as
	 * result codes; any other index leaves both unchanged.
	 */
	final void setPeriodLabel(int index)
	{
		switch (index)
		{

		case 0:
			periodIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			periodLabel.setText("全天");
			break;
		case 1:
			periodIcon.setImageResource(R.drawable.ls_jkez_pic_before_dawn_focus);
			periodLabel.setText("凌晨");
			break;
		case 2:
			periodIcon.setImageResource(R.drawable.ls_jkez_pic_morning_focus);
			periodLabel.setText("上午");
			break;
		case 3:
			periodIcon.setImageResource(R.drawable.ls_jkez_pic_noon_focus);
			periodLabel.setText("中午");
			break;
		case 4:
			periodIcon.setImageResource(R.drawable.ls_jkez_pic_afternoon_focus);
			periodLabel.setText("下午");
			break;
		case 5:
			periodIcon.setImageResource(R.drawable.ls_jkez_pic_evening_focus);
			periodLabel.setText("晚上");
			break;

		}
	}

	// Steps the shown month back by one, wrapping January to December of the previous year.
	static void showPreviousMonth(BTBp_DetaTrend trend)
	{
		int year = trend.yearMonth.getYear();
		int month = trend.yearMonth.getMonth();
		// Nothing changes, label included, when the year is zero or negative.
		if (year > 0)
		{
			if (month == 1)
			{
				year--;
				month = 12;
			} else
			{
				month--;
			}
			trend.yearMonth.setYear(year);
			trend.yearMonth.setMonth(month);
			// The month is printed without zero padding, so month 3 appears as 3, not 03.
			trend.monthText.setText(new StringBuilder(String.valueOf(trend.yearMonth.getYear())).append("-").append(trend.yearMonth.getMonth()).toString());
		}
	}

	/**
	 * Ignores index and always shows the all-day label.
	 */
	static void showAllDayPeriod(BTBp_DetaTrend trend, int index)
	{
		trend.setPeriodLabel(0);
	}

	/**
	 * Shows the progress bar and registers TrendLoadCallback before asking the loader for the
	 * month, so the callback is already set when results come back.
	 */
	static void loadMonthData(BTBp_DetaTrend trend)
	{
		trend.progressBar.setVisibility(View.VISIBLE);
		trend.dataLoader.setMoreListener(new TrendLoadCallback(trend));
		trend.dataLoader.addMonthRecords(trend.yearMonth);
	}

	// Steps the shown month forward by one, wrapping December to January of the next year.
	static void showNextMonth(BTBp_DetaTrend trend)
	{
		int year = trend.yearMonth.getYear();
		int month = trend.yearMonth.getMonth();
		// Unlike showPreviousMonth there is no year guard here, so this always steps; for example
		// 12 becomes 1 of the next year and 5 becomes 6.
		if (month == 12)
		{
			year++;
			month = 1;
		} else
		{
			month++;
		}
		trend.yearMonth.setYear(year);
		trend.yearMonth.setMonth(month);
		trend.monthText.setText(new StringBuilder(String.valueOf(trend.yearMonth.getYear())).append("-").append(trend.yearMonth.getMonth()).toString());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent leaves everything as it was. A result code outside 0 to 5 keeps the
		// earlier list, and the chart is rebuilt from it with the label unchanged.
		if (data != null)
		{
			switch (resultCode)
			{
			case 0:
				records = AppState.bpDeviceManager.allRecords;
				break;

			case 1:
				records = AppState.bpDeviceManager.hour00to07;
				break;

			case 2:
				records = AppState.bpDeviceManager.hour08to11;
				break;

			case 3:
				records = AppState.bpDeviceManager.hour12to13;
				break;

			case 4:
				records = AppState.bpDeviceManager.hour14to19;
				break;

			case 5:
				records = AppState.bpDeviceManager.hour20to23;
				break;
			}

			// records has already been replaced at this point; returning early leaves the label
			// and chart showing the previous period's drawing.
			if (records == null || records.size() == 0)
			{
				Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
				return;
			}
			setPeriodLabel(resultCode);
			loadTrendList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_btbp_deta_trend);
		AppContext.getInstance();
		AppContext.reset();
		try
		{

			Bundle bundle = getIntent().getExtras();
			// The int extra is widened into the float field.
			this.itemWidth = bundle.getInt("width");
			this.itemHeight = bundle.getFloat("height");
			yearMonth = new YearMonth();
			monthHelper = new com.common.util.text.parse.DateParser();
			if (AppState.bpDeviceManager != null)
				records = AppState.bpDeviceManager.allRecords;
			monthText = (TextView) findViewById(R.id.old_month_text);
			// With no records the label and yearMonth keep their initial values.
			if (records != null && records.size() > 0)
			{
				// The time string is read by position: characters 0 to 4 give the year and 5 to 7
				// the month, so it must be at least 7 characters long.
				yearMonth.setYear(com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)records.get(0)).getTime().substring(0, 4)));
				yearMonth.setMonth(com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)records.get(0)).getTime().substring(5, 7)));
				monthText.setText((new StringBuilder(String.valueOf(yearMonth.getYear())).append("-").append(yearMonth.getMonth())).toString());
			}
			dataLoader = new RecordManager(this);
			progressBar = (ProgressBar) findViewById(R.id.old_progress);
			((LinearLayout) findViewById(R.id.old_trend_type)).setOnClickListener(new TrendToBigTypeListener(this));

			((ImageView) findViewById(R.id.old_month_prev)).setOnClickListener(new TrendJumpToCurrentListener(this));
			((ImageView) findViewById(R.id.old_month_next)).setOnClickListener(new TrendNextMonthListener(this));
			periodLabel = (TextView) findViewById(R.id.old_trend_period_label);
			periodIcon = (ImageView) findViewById(R.id.old_trend_period_icon);
			findViewById(R.id.old_trend_mark);
			scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.old_trend_hscroll);
			FrameLayout.LayoutParams scrollParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
			// Fixed 38 px left margin, the same value BTBp_Detail uses as its default
			// scrollMargin.
			scrollParams.leftMargin = 38;
			scrollView.setLayoutParams(scrollParams);
			scrollView.setScrollListener(new TrendScrollListener(this));
			LinearLayout headerContainer = (LinearLayout) findViewById(R.id.old_trend_axis);
			PressureChartView headerAdapter = new PressureChartView(this, 0, 1);
			headerAdapter.setData(records, 1);
			headerContainer.addView(headerAdapter);
			((TextView) findViewById(R.id.old_close)).setOnClickListener(new TrendBackListener(this));
			topContainer = new LinearLayout(this);
			bottomContainer = (LinearLayout) findViewById(R.id.old_trend_bottom);
			// When records is still null, size throws here and the catch below closes the
			// activity.
			recordCount = records.size();
			// Same sizing as loadTrendList: 150 plus itemWidth per record, full parent height.
			LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams((int) (150.0F + itemWidth * recordCount), -1);
			topAdapter = new PressureChartView(this, 1, 0);
			topAdapter.setData(records, 1);
			topAdapter.showSelection(1);
			topContainer.addView(topAdapter, topParams);
			scrollView.appendView(topContainer);
			topAdapter.setSelectionListener(new IgnoreScrollListener(this));
			bottomAdapter = new PressureChartView(this, 0, 0);
			bottomAdapter.setData(records, 1);
			bottomContainer.addView(bottomAdapter);
			refreshHandler = new TrendHandler(this);
			Handler delayHandler = new Handler();
			// TrendRefreshRunnable runs on the main thread 100 ms later, after onCreate has
			// returned.
			delayHandler.postDelayed(new TrendRefreshRunnable(this), 100L);
		} catch (Exception e)
		{
			// Any failure during setup, including a missing intent bundle, calls ToastUtil.init
			// and finishes.
			ToastUtil.init();
			finish();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (AppState.debugEnabled)
		{
			MobclickAgent.onPageEnd("BTBp_DetaTrend");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (AppState.debugEnabled)
		{
			MobclickAgent.onPageStart("BTBp_DetaTrend");
			MobclickAgent.onResume(this);
		}
	}

}
