/*
 * Shows a horizontally scrolling chart of the WeightRecord list held in AppState.bpRecordList,
 * with a date label set from the year and month of its first record. onCreate reads the per-record
 * width from the launching intent and builds three WeightChartView instances over the same list: a
 * header, the scrolling bar chart and a row in the tab bar. It also wires click and scroll
 * listeners, each handed this activity. The static helpers take an instance and share its
 * currentDate, dateText, data and chart fields. showPreviousMonth and showNextMonth move
 * currentDate, loadMonth asks HistoryLoader for that month, and rebuildChart replaces the bar
 * chart from whatever data then holds.
 */
package com.brivelio.scale;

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

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.account.R;
import com.ralvalix.scroll.ObservableScrollViewHorizontal;
import com.common.util.text.parse.DateParser;
import calendar.widget.view.model.date.YearMonth;

import java.util.List;

public class BTScale_DetaTrend extends Activity{	
	private LinearLayout headerBarContainer;
	
	private LinearLayout labelBarContainer;
	
	private WeightChartView labelBarView;
	
	TextView dateText;		
	
	ObservableScrollViewHorizontal scrollView;
	
	LinearLayout chartContainer;

	WeightChartView barView;
	
	/**
	 * Pixel width given to each record; it is read from the int extra "width", so it is always a
	 * whole number.
	 */
	float dataWidth;
	
	float dataHeight;
	
	int count = 0;
	
	/**
	 * Refers to the same list object as AppState.bpRecordList; it stays null when that is null,
	 * and then data.size() in onCreate throws.
	 */
	List data = null;
	
	Handler handler;

	/**
	 * The month helpers edit this object in place, and each one rewrites dateText afterwards so
	 * the label and the model stay in step.
	 */
	YearMonth currentDate;
	DateParser dateUtil;
	
	int selectedType;
	
	HistoryLoader loader;
	ProgressBar progressBar;

	// Steps the shown month back by one, as long as the year is positive
	static void showPreviousMonth(BTScale_DetaTrend trend) {
		int year = trend.currentDate.getYear();
		int month = trend.currentDate.getMonth();
		if (year > 0) {
			// Month 1 wraps to month 12 of the year before; any other month is just decremented.
			if (month == 1) {
				year--;
				month = 12;
			} else {
				month--;
			}
			trend.currentDate.setYear(year);
			trend.currentDate.setMonth(month);
			// The label is built without zero padding, so month 3 shows as "-3" after the year.
			trend.dateText.setText(trend.currentDate.getYear() + "-" + trend.currentDate.getMonth());
		}
	}

	/**
	 * Shows the progress bar and then loads the shown month. LoadResultCallback receives the
	 * result.
	 */
	static void loadMonth(BTScale_DetaTrend trend) {
		trend.progressBar.setVisibility(View.VISIBLE);
		// The callback is registered before the load call, so it is already in place when
		// loadNextMonth starts.
		trend.loader.setScrollCallback(new LoadResultCallback(trend));
		trend.loader.loadNextMonth(trend.currentDate);
	}

	/**
	 * Advances currentDate by one month, turning month 12 into month 1 of the next year; unlike
	 * showPreviousMonth it has no year bound.
	 */
	static void showNextMonth(BTScale_DetaTrend trend) {
		int year = trend.currentDate.getYear();
		int month = trend.currentDate.getMonth();
		if (month == 12) {
			year++;
			month = 1;
		} else {
			month++;
		}
		trend.currentDate.setYear(year);
		trend.currentDate.setMonth(month);
		trend.dateText.setText(trend.currentDate.getYear() + "-" + trend.currentDate.getMonth());
	}

	/**
	 * Rebuilds the scrolling bar chart from trend.data, so data must already hold the records to
	 * show. The width is dataWidth per record plus 150 px, e.g. 20 px × 30 records gives 750 px;
	 * -1 is MATCH_PARENT for the height.
	 */
	static void rebuildChart(BTScale_DetaTrend trend) {
		trend.count = trend.data.size();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (trend.dataWidth * trend.count + 150), -1);
		trend.barView = new WeightChartView(trend, 1, 0);
		trend.barView.setData(trend.data);
		trend.barView.showMarker(1);
		// Clearing first leaves exactly one chart view in the container after each rebuild.
		trend.chartContainer.removeAllViews();
		trend.chartContainer.addView(trend.barView, layoutParams);
		trend.scrollView.setContentView(trend.chartContainer);
		trend.barView.setListener(new NoopScrollListenerAlt(trend));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trend3);
		
		AppContext.getInstance();
		AppContext.reset();
		
		try {
			Intent intent = this.getIntent();
			Bundle bundle = intent.getExtras();

			// A launch without extras makes these reads throw, and the catch below then closes the
			// screen.
			dataWidth = bundle.getInt("width");
			dataHeight = bundle.getFloat("height");

			currentDate = new YearMonth();
			dateUtil = new DateParser();
			if(com.ralvalix.app.AppState.bpRecordList != null){
				data = com.ralvalix.app.AppState.bpRecordList;
			}

			LinearLayout dateBar = (LinearLayout) findViewById(R.id.date_bar);			
			dateText = (TextView) findViewById(R.id.currentdate);		
			
			// Runs only when there is at least one record. Characters 0–3 of the first record's
			// time string parse as the year and characters 5–6 as the month. With no records,
			// currentDate and the label keep their defaults.
			if (data != null && data.size() > 0) {
				currentDate.setYear(dateUtil.parseNumber(
						((WeightRecord) data.get(0)).getTime().substring(0, 4)));
				currentDate.setMonth(
						dateUtil.parseNumber((((WeightRecord) data.get(0)).getTime()).substring(5, 7)));
				
				dateText.setText(currentDate.getYear()+"-"+currentDate.getMonth());
			}
			
			loader = new HistoryLoader(this);
			
			progressBar = (ProgressBar) findViewById(R.id.progressbar);

			ImageView leftClick = (ImageView) findViewById(R.id.imageView1);
			leftClick.setOnClickListener(new TrendScrollClickListener(
					this));

			ImageView rightClick = (ImageView) findViewById(R.id.imageView3);
			rightClick.setOnClickListener(new MonthJumpListener(this));

			scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.scrollView);		

			// Shifts the scroll view right by a fixed 37 px left margin; the cast requires its
			// parent to be a FrameLayout.
			FrameLayout.LayoutParams scrollLayout = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
			scrollLayout.leftMargin = 37;
			scrollView.setLayoutParams(scrollLayout);

			scrollView.setScrollListener(new WeightTrendScrollIndexListener(this));

			headerBarContainer = (LinearLayout) findViewById(R.id.chart_index_header);
			
			// The header chart is drawn from the same list as the bar chart.
			WeightChartView headerBar = new WeightChartView(this, 0, 1);
			headerBar.setData(data);
			headerBarContainer.addView(headerBar);

			LinearLayout barChart = new LinearLayout(this);

			final LinearLayout tabBar = (LinearLayout) findViewById(R.id.chart_tab_bar);
			
			TextView closeButton = (TextView) findViewById(R.id.tabLabel3);
			
			closeButton.setOnClickListener(new WeightTrendCloseClickListener(this));

			chartContainer = new LinearLayout(this);

			labelBarContainer = (LinearLayout) findViewById(R.id.chart_tab_bar);

			// Uses the same width rule as rebuildChart: dataWidth per record plus 150 px, at
			// parent height.
			this.count = data.size();

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( (int)(this.dataWidth * this.count + 150), -1);
			barView = new WeightChartView(this, 1, 0);			
			barView.setData(data);
			barView.showMarker(1);
			chartContainer.addView(barView, layoutParams);

			scrollView.appendView(chartContainer);
			
			barView.setListener(new NoopScrollListener(this));

			// A third chart over the same list goes into chart_tab_bar, the same layout tabBar
			// refers to.
			this.labelBarView = new WeightChartView(this, 0, 0);
			
			this.labelBarView.setData(data);
			this.labelBarContainer.addView(this.labelBarView);

			// The handler is set before the delayed task is posted. That task receives this
			// activity and runs 100 ms later on the main thread, by which time every field above
			// is initialized.
			this.handler = new ScrollToEndHandler(this);
	        
	        new Handler().postDelayed(new PostMessageTask(this), 100);

		} catch (Exception e) {
			// Any exception during setup, including a null record list, ends here:
			// ToastUtil.init() is called and the screen closes.
			ToastUtil.init();
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page tracking runs only when AppState.debugEnabled is true, and it uses the
		// same page name as onResume so start and end pair up.
		if (com.ralvalix.app.AppState.debugEnabled) {
			MobclickAgent.onPageEnd("BTScale_DetaTrend");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (com.ralvalix.app.AppState.debugEnabled) {
			MobclickAgent.onPageStart("BTScale_DetaTrend");
			MobclickAgent.onResume(this);
		}
	}
}
