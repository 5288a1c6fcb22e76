/*
 * Shows blood-pressure records as a horizontally scrolling chart between two axis views, with a
 * vertically scrolling list built by RecordListBuilder beneath it; static size fields tie the two
 * together for DetailScrollListener. onCreate labels the current month and runs initViews at once
 * when AppState.bpDeviceManager exists, otherwise posts DetailRefreshRunnable for 500 ms later.
 * initViews chooses the starting month, wires listeners and handlers, and either computes the
 * chart width from stored AppState sizes or posts BpDetailLayoutRunnable to do it. rebuildChart
 * and refreshChart redraw chart and list for the current records, and onActivityResult swaps those
 * records by period before rebuilding.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.control.RecordListBuilder;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.account.PageListLoader;
import com.ralvalix.scroll.ObservableScrollViewHorizontal;
import com.ralvalix.scroll.ObservableScrollViewVertical;
import calendar.widget.view.model.date.YearMonth;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BTBp_Detail extends Activity {

	RecordListBuilder trendAdapter;
	/**
	 * Static sizes shared with the listener classes: contentHeight is the list height, item height
	 * times record count, and contentWidth is the chart width set in initViews, rebuildChart and
	 * refreshChart.
	 */
	public static float contentHeight;
	public static float contentWidth;

	/**
	 * Copied from AppState.proteinRate; rebuildChart uses it as the chart height.
	 */
	public static float chartHeight;

	/**
	 * maxScrollWidth comes from AppState.basalMetabolism and scrollRatio from
	 * AppState.visceralFat, which DetailScrollListener adds to scrollY and subtracts from
	 * contentHeight.
	 */
	public static float maxScrollWidth;
	public static float scrollRatio;

	public static float displayScale;

	ObservableScrollViewHorizontal horizontalScroll;
	ObservableScrollViewVertical verticalScroll;
	List records;
	RecordManager dataLoader;
	LinearLayout footerLayout;
	PressureChartView leftAdapter;
	PressureChartView rightAdapter;

	int rowCount;
	LinearLayout.LayoutParams rowParams;
	LinearLayout contentLayout;
	RelativeLayout headerLayout;
	PressureChartView topAdapter;
	LinearLayout chartContainer;
	TextView dateLabel;
	YearMonth yearMonth;
	ProgressBar progressBar;
	private ImageView periodIcon;
	private TextView periodLabel;
	Handler loadHandler;
	/**
	 * Left margin, in pixels, applied to the horizontal scroll view.
	 */
	int scrollMargin;
	/**
	 * Record index for the list position, computed by DetailScrollListener.
	 */
	int scrollOffset;
	com.common.util.text.parse.DateParser monthHelper;
	BTBp_Detail self;
	int selectedIndex;

	Handler uiHandler;

	/**
	 * Only default values are set here; views and handlers are created in onCreate and initViews.
	 */
	public BTBp_Detail() {
		horizontalScroll = null;
		records = null;
		scrollMargin = 38;
		self = null;
		selectedIndex = 0;
		paused = 0;

		resultPending = 0;
		pendingCount = 0;
	}

	/**
	 * paused becomes 1 at the first onPause and is reset only in onCreate; resultPending is set by
	 * onActivityResult and cleared by the next onResume.
	 */
	private int paused;
	private int resultPending;
	int pendingCount;
	int queryFlag, totalCount;

	/**
	 * Must run after onCreate has assigned dateLabel, which it writes.
	 */
	final void initViews() {
		yearMonth = new YearMonth();
		monthHelper = new com.common.util.text.parse.DateParser();
		if (AppState.bpDeviceManager != null)
			records = AppState.bpDeviceManager.allRecords;

		if(records!=null&&records.size()>0){
			// The month comes from the record weekStartDay places before the end, or from the
			// first record when there are fewer; for example 30 records with weekStartDay 7 use
			// index 23.
			if(records.size()<AppState.weekStartDay){
				yearMonth.setYear(com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)records.get(0)).getTime().substring(0, 4)));
				yearMonth.setMonth(com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)records.get(0)).getTime().substring(5, 7)));
				dateLabel.setText((new StringBuilder(
						String.valueOf(yearMonth.getYear())).append("-")).append(
								yearMonth.getMonth()).toString());
			}else{
				int position = records.size()-AppState.weekStartDay;
				yearMonth.setYear(com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)records.get(position)).getTime().substring(0, 4)));
				yearMonth.setMonth(com.common.util.text.parse.DateParser.parseInt(((BtbpRecord)records.get(position)).getTime().substring(5, 7)));
				dateLabel.setText((new StringBuilder(
						String.valueOf(yearMonth.getYear())).append("-")).append(
								yearMonth.getMonth()).toString());
			}
		}
		
		dataLoader = new RecordManager(this);
		progressBar = (ProgressBar) findViewById(R.id.old_progress);
		((ImageView) findViewById(R.id.old_month_prev))
				.setOnClickListener(new BpDetailClickListener(this));
		((ImageView) findViewById(R.id.old_month_next))
				.setOnClickListener(new MonthPrevClickListener(this));
		periodLabel = (TextView) findViewById(R.id.old_period_label);
		periodIcon = (ImageView) findViewById(R.id.old_period_icon);
		periodIcon.setOnClickListener(new DataTypeClickListener(this));
		((ImageView) findViewById(R.id.old_trend)).setOnClickListener(new TrendClickListener(this));
		horizontalScroll = (ObservableScrollViewHorizontal) findViewById(R.id.old_detail_hscroll);
		FrameLayout.LayoutParams scrollParams = (FrameLayout.LayoutParams) horizontalScroll
				.getLayoutParams();
		scrollParams.leftMargin = scrollMargin;
		horizontalScroll.setLayoutParams(scrollParams);
		horizontalScroll.setScrollListener(new ScrollPositionListener(this));
		horizontalScroll.addListener(new EmptyDetailListener(this));
		horizontalScroll.removeListener(new EmptyDetailListenerB(this));
		chartContainer = new LinearLayout(this);
		LinearLayout layoutDataType = (LinearLayout) findViewById(R.id.old_detail_axis);
		leftAdapter = new PressureChartView(this, 0, 0);
		layoutDataType.addView(leftAdapter);
		LinearLayout layoutNotice = (LinearLayout) findViewById(R.id.old_detail_axis_right);
		rightAdapter = new PressureChartView(this, 0, 1);
		layoutNotice.addView(rightAdapter);
		LinearLayout layoutChart = (LinearLayout) findViewById(R.id.old_detail_row);
		// A local with the field's name: the field keeps the axis view made above, so setData
		// calls on leftAdapter in rebuildChart and refreshChart reach that axis view, not this row
		// view.
		PressureChartView leftAdapter = new PressureChartView(this, 0, 0);
		layoutChart.addView(leftAdapter);
		((TextView) findViewById(R.id.old_close)).setOnClickListener(new DetailCloseListener(this));
		footerLayout = (LinearLayout) findViewById(R.id.old_detail_foot);
		headerLayout = (RelativeLayout) findViewById(R.id.old_detail_head);
		RelativeLayout layoutShare = (RelativeLayout) findViewById(R.id.old_detail_share);
		layoutShare.setOnClickListener(new DetailShareListener(this));
		contentLayout = new LinearLayout(this);
		new PageListLoader(this);

		verticalScroll = (ObservableScrollViewVertical) findViewById(R.id.old_detail_vscroll);
		verticalScroll
				.setScrollListener(new DetailScrollListener(this));
		verticalScroll
				.setOnRefreshListener(new DetailScrollStateListener(this));
		verticalScroll
				.setOnLoadMoreListener(new BpDetailLoadMoreListener(this));
		new BpDetailRefreshHandler(this);
		new BpDetailFooterHandler(this);
		 
		Handler handler = new BpDetailDelayHandler(this);

		uiHandler = new BpDetailInitHandler(this);
		loadHandler = new BpDetailScrollHandler(this);
		// When all three stored sizes are nonzero, the width is computed now and the delay handler
		// is messaged; for example maxScrollWidth 700, weekStartDay 7 and 30 records give 100 × 30
		// = 3000.
		if (AppState.basalMetabolism != 0.0F
				&& AppState.visceralFat != 0.0F
				&& AppState.proteinRate != 0.0F) {
			maxScrollWidth = AppState.basalMetabolism;
			chartHeight = AppState.proteinRate;
			// If records is null here, no message is sent and nothing further is scheduled.
			if (AppState.bpDeviceManager != null && records != null) {

				contentWidth = (int) (maxScrollWidth / AppState.weekStartDay * (records
						.size()));
				scrollRatio = AppState.visceralFat;
				handler.sendMessage(new Message());
			}
		} else {
			// Otherwise BpDetailLayoutRunnable gets the row layout and the same handler and runs
			// 500 ms later.
			Handler lazyHandler = new Handler();
			Runnable layoutRunnable = new BpDetailLayoutRunnable(this, layoutChart, handler);
			lazyHandler.postDelayed(layoutRunnable, 500L);
		}
	}

	/**
	 * Same mapping as the trend screen: indexes 0 to 5 set icon and text, anything else leaves
	 * them unchanged.
	 */
	final void setPeriodIcon(int index) {
		switch (index) {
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

	/**
	 * Rebuilds chart and list from the current records, which must be non-null. Fewer than 5
	 * records get 100 px extra width: with maxScrollWidth 700, weekStartDay 7 and 3 records the
	 * width is 300 + 100 = 400.
	 */
	final void rebuildChart() {
		if(records.size()<5){
			contentWidth = (int) (maxScrollWidth / AppState.weekStartDay* (records.size()))+100;
		}else{
			contentWidth = (int) (maxScrollWidth / AppState.weekStartDay* (records.size()));
		}
		
		
		LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
				(int) contentWidth, (int) chartHeight);
		topAdapter = new PressureChartView(this, 1, 0);
		topAdapter.setData(records, 1);
		// Both containers are cleared before adding so old and new content do not sit side by
		// side.
		chartContainer.removeAllViews();
		chartContainer.addView(topAdapter, topParams);
		horizontalScroll.setContentView(chartContainer);
		rightAdapter.setData(records, 1);
		leftAdapter.setData(records, 1);
		topAdapter
				.setSelectionListener(new BpDetailScrollListener(this));
		// trendAdapter is created only here; refreshChart reuses it, so rebuildChart must have run
		// before refreshChart.
		trendAdapter = new RecordListBuilder(this, records, R.layout.btbp_stat_item, scrollRatio);
		rowParams = new LinearLayout.LayoutParams(-1, -2);
		contentLayout.removeAllViews();
		contentLayout.addView(trendAdapter.buildList(),
				rowParams);
		verticalScroll.setContentView(contentLayout);
		// DetailScrollListener divides by this height to map list scroll to chart scroll.
		contentHeight = trendAdapter.getItemHeight() * records.size();
		trendAdapter
				.setListener(new BpDetailButtonClickListener(this));
	}

	/**
	 * Ignores index and always shows the all-day label.
	 */
	static void showAllDayPeriod(BTBp_Detail detail, int index) {
		detail.setPeriodIcon(0);
	}

	// Steps the shown month back by one, wrapping January to December of the previous year.
	static void showPreviousMonth(BTBp_Detail detail) {
		int year = detail.yearMonth.getYear();
		int month = detail.yearMonth.getMonth();
		// Nothing changes, label included, when the year is zero or negative.
		if (year > 0) {
			if (month == 1) {
				year--;
				month = 12;
			} else {
				month--;
			}
			detail.yearMonth.setYear(year);
			detail.yearMonth.setMonth(month);
			detail.dateLabel.setText(new StringBuilder(String.valueOf(detail.yearMonth.getYear())).append("-").append(detail.yearMonth.getMonth()).toString());
		}
	}

	/**
	 * The progress bar is shown and BpDetailQueryListener registered before the month load starts.
	 */
	static void loadMonthData(BTBp_Detail detail) {
		detail.progressBar.setVisibility(View.VISIBLE);
		detail.dataLoader.setMoreListener(new BpDetailQueryListener(detail));
		detail.dataLoader.addMonthRecords(detail.yearMonth);
	}

	// Steps the shown month forward by one, wrapping December to January of the next year.
	static void showNextMonth(BTBp_Detail detail) {
		int year = detail.yearMonth.getYear();
		int month = detail.yearMonth.getMonth();
		// No year guard here; 12 wraps to 1 with the year increased by one.
		if (month == 12) {
			year++;
			month = 1;
		} else {
			month++;
		}
		detail.yearMonth.setYear(year);
		detail.yearMonth.setMonth(month);
		detail.dateLabel.setText(new StringBuilder(String.valueOf(detail.yearMonth.getYear())).append("-").append(detail.yearMonth.getMonth()).toString());
	}

	/**
	 * Static counterpart of rebuildChart with the same width rule, but the chart fills the parent
	 * height instead of chartHeight and the list is rebuilt through the existing trendAdapter.
	 */
	static void refreshChart(BTBp_Detail detail) {
		if (detail.records.size() < 5) {
			contentWidth = (int) (maxScrollWidth / AppState.weekStartDay * detail.records.size()) + 100;
		} else {
			contentWidth = (int) (maxScrollWidth / AppState.weekStartDay * detail.records.size());
		}
		LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams((int) contentWidth, -1);
		detail.topAdapter = new PressureChartView(detail, 1, 0);
		detail.topAdapter.setData(detail.records, 1);
		detail.chartContainer.removeAllViews();
		detail.chartContainer.addView(detail.topAdapter, topParams);
		detail.horizontalScroll.setContentView(detail.chartContainer);
		detail.rightAdapter.setData(detail.records, 1);
		detail.leftAdapter.setData(detail.records, 1);
		detail.topAdapter.setSelectionListener(new BpDetailHorizontalScrollListener(detail));
		detail.contentLayout.removeAllViews();
		detail.contentLayout.addView(detail.trendAdapter.buildListFrom(detail.records, detail.records.size()), detail.rowParams);
		detail.verticalScroll.setContentView(detail.contentLayout);
		contentHeight = detail.trendAdapter.getItemHeight() * detail.records.size();
		detail.trendAdapter.setListener(new BpDetailTapListener(detail));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Set before the null check, so any return through here, even without data, skips the
		// delayed reload in the following onResume.
		resultPending = 1;
		// A result code outside 0 to 5 keeps the earlier list and rebuilds from it.
		if (data != null) {
			switch (resultCode) {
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

			// records has already been replaced when this returns, so label and chart keep showing
			// the earlier period.
			if (records == null || records.size() == 0) {
				Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
				return;
			}
			setPeriodIcon(resultCode);
			rebuildChart();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_btbp_detail);
		AppContext.getInstance();
		AppContext.reset();
		try {

			self = this;
			paused = 0;

			resultPending = 0;
			dateLabel = (TextView) findViewById(R.id.old_month_text);
			// The label shows the current month zero-padded, unlike the labels built from
			// yearMonth, which print the month unpadded.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
			Date currentDate = new Date();
			String dateStr = dateFormat.format(currentDate);
			dateLabel.setText(dateStr);

			// When the device manager is not ready, DetailRefreshRunnable runs 500 ms later on the
			// main thread.
			if (AppState.bpDeviceManager != null)
				initViews();
			else {
				Handler lazyHandler = new Handler();
				Runnable loadRunnable = new DetailRefreshRunnable(this);
				lazyHandler.postDelayed(loadRunnable, 500L);
			}
		} catch (Exception e) {
			// Any setup failure calls ToastUtil.init and finishes the activity.
			ToastUtil.init();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null checks cover the case where initViews or rebuildChart never ran, leaving some chart
		// views unset.
		if (topAdapter != null)
			topAdapter.recycleBitmaps();
		if (rightAdapter != null)
			rightAdapter.recycleBitmaps();
		if (leftAdapter != null)
			leftAdapter.recycleBitmaps();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ToastUtil.init();
		// Marks the screen as paused so the next onResume, unless it follows a result, posts
		// DetailLoader.
		paused = 1;
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("BTBp_Detail");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ToastUtil.init();
		// Returning from a result consumes the flag and skips the delayed reload once. Otherwise a
		// paused screen reloads through DetailLoader after 500 ms.
		if (resultPending == 1) {
			resultPending = 0;
			if (AppState.debugEnabled) {
				MobclickAgent.onPageStart("BTBp_Detail");
				MobclickAgent.onResume(this);
			}
		} else {
			if (paused == 1) {
				Handler delayHandler = new Handler();
				delayHandler.postDelayed(new DetailLoader(this), 500L);
			}
			if (AppState.debugEnabled) {
				MobclickAgent.onPageStart("BTBp_Detail");
				MobclickAgent.onResume(this);
			}
		}
	}
}
