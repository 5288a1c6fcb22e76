/*
 * Shows a scrolling chart of the HealthRecord list in AppState.deviceList for one measure,
 * selected by AppState.pendingCount. onCreate reads the per-record width from the intent and dates
 * the label from the first record. It builds a header, a scrolling bar chart and a tab-bar chart
 * over the same list, then shows the icon and label of the current measure. Tapping content_layout
 * goes through OpenDataTypeListener. When a result with an intent comes back, onActivityResult
 * stores its code in AppState.pendingCount, and refreshCharts rebuilds the bar and tab-bar charts.
 * Static month helpers move currentDate and ask ScaleRecordManager for that month.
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
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.account.R;
import com.ralvalix.scroll.ObservableScrollViewHorizontal;
import com.common.util.text.parse.DateParser;
import calendar.widget.view.model.date.YearMonth;

import java.util.List;

public class BTfatScale_DetaTrend extends Activity {

	private LinearLayout headerBarContainer;

	private LinearLayout labelBarContainer;

	private ScaleChartView labelBarView;

	TextView dateText;

	ObservableScrollViewHorizontal scrollView;

	private LinearLayout chartContainer;

	private ScaleChartView barView;

	float dataWidth;

	float dataHeight;

	private int count;

	/**
	 * Refers to the same list object as AppState.deviceList; it is null when that is null, and
	 * then data.size() in onCreate throws and the screen closes.
	 */
	List data = null;

	Handler handler;

	/**
	 * Each month helper updates dateText right after editing this object, so the label and the
	 * model stay in step.
	 */
	YearMonth currentDate;

	DateParser dateUtil;

	int selectedType;

	ScaleRecordManager loader;
	ProgressBar progressBar;

	private ImageView icon;

	private TextView label;

	// Steps the shown month back by one, as long as the year is positive
	static void showPreviousMonth(BTfatScale_DetaTrend trend) {
		int year = trend.currentDate.getYear();
		int month = trend.currentDate.getMonth();
		// Only a positive year is stepped back; at year 0 or below nothing changes.
		if (year > 0) {
			if (month == 1) {
				year--;
				month = 12;
			} else {
				month--;
			}
			trend.currentDate.setYear(year);
			trend.currentDate.setMonth(month);
			trend.dateText.setText(trend.currentDate.getYear() + "-" + trend.currentDate.getMonth());
		}
	}

	/**
	 * Shows the progress bar, issues the month query for currentDate and attaches a
	 * TrendLoadListener bound to this screen.
	 */
	static void loadMonth(BTfatScale_DetaTrend trend) {
		trend.progressBar.setVisibility(View.VISIBLE);
		trend.loader.queryMonthRange(trend.currentDate);
		trend.loader.setCallback(new TrendLoadListener(trend));
	}

	static void showNextMonth(BTfatScale_DetaTrend trend) {
		int year = trend.currentDate.getYear();
		int month = trend.currentDate.getMonth();
		// Month 12 rolls over to month 1 of the next year; the year has no upper bound.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trend2);
		
		AppContext.getInstance();
		AppContext.reset();

		try {
			Intent intent = this.getIntent();
			Bundle bundle = intent.getExtras();
			
			dataWidth = bundle.getInt("width");
			dataHeight = bundle.getFloat("height");

			currentDate = new YearMonth();
			dateUtil = new DateParser();
			
			if(com.ralvalix.app.AppState.deviceList != null){
				data = com.ralvalix.app.AppState.deviceList;
			}

			LinearLayout dateBar = (LinearLayout) findViewById(R.id.date_bar);
			dateText = (TextView) findViewById(R.id.currentdate);

			// The first record's note string supplies the date: characters 0–3 parse as the year
			// and 5–6 as the month. An empty list leaves currentDate and the label at their
			// defaults.
			if (data != null && data.size() > 0) {
				currentDate.setYear(dateUtil.parseNumber(
						((HealthRecord) data.get(0)).getNote().substring(0, 4)));
				currentDate.setMonth(dateUtil.parseNumber(
						(((HealthRecord) data.get(0)).getNote()).substring(5, 7)));
				dateText.setText(currentDate.getYear() + "-" + currentDate.getMonth());
			}
			
			LinearLayout layoutButton = (LinearLayout) findViewById(R.id.content_layout);

			layoutButton.setOnClickListener(new OpenDataTypeListener(this));

			label = (TextView) findViewById(R.id.textpromp);
			icon = (ImageView) findViewById(R.id.imgbtn);
			
			loader = new ScaleRecordManager(this);
			progressBar = (ProgressBar) findViewById(R.id.progressbar);

			ImageView leftClick = (ImageView) findViewById(R.id.imageView1);
			leftClick.setOnClickListener(new CurrentMonthClickListener(this));

			ImageView rightClick = (ImageView) findViewById(R.id.imageView3);
			rightClick.setOnClickListener(new NearestMonthClickListener(this));
			
			scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.scrollView);
			
			FrameLayout.LayoutParams scrollLayout = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
			scrollLayout.leftMargin = 37;
			scrollView.setLayoutParams(scrollLayout);
			
			scrollView.setScrollListener(new ScrollIndexListener(this));

			headerBarContainer = (LinearLayout) findViewById(R.id.chart_index_header);
			ScaleChartView headerBar = new ScaleChartView(this, 0, 1);
			// The header chart is always given measure 1, whatever pendingCount holds, and
			// refreshCharts never rebuilds it.
			headerBar.setData(data, 1);
			headerBarContainer.addView(headerBar);

			LinearLayout barChart = new LinearLayout(this);

			final LinearLayout tabBar = (LinearLayout) findViewById(R.id.chart_tab_bar);
			TextView closeButton = (TextView) findViewById(R.id.tabLabel3);
			
			closeButton.setOnClickListener(new CloseClickListener(this));

			chartContainer = new LinearLayout(this);

			labelBarContainer = (LinearLayout) findViewById(R.id.chart_tab_bar);

			// The width is dataWidth per record plus 150 px, e.g. 25 px × 12 records = 450 px; -1
			// makes the height MATCH_PARENT.
			this.count = data.size();

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (this.dataWidth * this.count + 150), -1);
			barView = new ScaleChartView(this, 1, 0);
			// The bar and tab-bar charts both follow the measure in AppState.pendingCount.
			barView.setData(data, AppState.pendingCount);
			barView.showHighlight(1);
			chartContainer.addView(barView, layoutParams);

			scrollView.appendView(chartContainer);
			
			barView.setListener(new TrendNoopScrollListener(this));

			this.labelBarView = new ScaleChartView(this, 0, 0);

			labelBarView.setData(data, AppState.pendingCount);
			labelBarContainer.addView(labelBarView);
			
			handler = new ScrollHandler(this);

			// Sets the icon and label for the measure that is current when the screen opens.
			showIndicator(AppState.pendingCount);
			
			new Handler().postDelayed(new MessageSenderRunnable(this), 100);

		} catch (Exception e) {
			
			// Any exception during setup, such as missing intent extras or a null list, calls
			// ToastUtil.init() and closes the screen.
			ToastUtil.init();
			finish();
		}
	}

	/**
	 * Rebuilds the bar chart and the tab-bar chart from data using the current pendingCount,
	 * leaving the header untouched. Each container is cleared first so it ends up holding exactly
	 * one chart, and the width follows the same rule as in onCreate.
	 */
	final void refreshCharts() {
		
		this.count = data.size();
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (this.dataWidth * this.count + 150),-1);
		barView = new ScaleChartView(this, 1, 0);
		barView.setData(data, AppState.pendingCount);
		barView.showHighlight(1);
		chartContainer.removeAllViews();
		chartContainer.addView(barView, layoutParams);
		scrollView.setContentView(chartContainer);
		
		labelBarView = new ScaleChartView(this, 0, 0);
		labelBarView.setData(data, AppState.pendingCount);
		labelBarContainer.removeAllViews();
		labelBarContainer.addView(labelBarView);
		
		barView.setListener(new IdleScrollListener(this));
	}

	/**
	 * Maps a measure code to its small icon and label text. Codes 0 to 7 each have their own pair,
	 * and any other code, e.g. -1 (RESULT_OK), shows the same pair as 0.
	 */
	private void showIndicator(int selected) {
		switch (selected) {
		case 0:
			icon.setImageResource(R.drawable.weight_weight_small);
			label.setText("体重");
			break;
		case 1:
			icon.setImageResource(R.drawable.weight_water_small);
			label.setText("水分");
			break;
		case 2:
			icon.setImageResource(R.drawable.weight_fat_small);
			label.setText("身体脂肪");
			break;
		case 3:
			icon.setImageResource(R.drawable.weight_bone_small);
			label.setText("骨骼");
			break;
		case 4:
			icon.setImageResource(R.drawable.weight_zhiliang_small);
			label.setText("体质指数");
			break;
		case 5:
			icon.setImageResource(R.drawable.weight_pifu_small);
			label.setText("内脏脂肪");
			break;
		case 6:
			icon.setImageResource(R.drawable.weight_jizai_small);
			label.setText("基础代谢率");
			break;
		case 7:
			icon.setImageResource(R.drawable.weight_content_small);
			label.setText("肌肉含量");
			break;
		default:
			icon.setImageResource(R.drawable.weight_weight_small);
			label.setText("体重");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker row that finishes with setResult and an intent lands here with its code, e.g. 6
		// from DataType6ClickListener. Leaving the picker without a result gives a null intent,
		// which keeps the current measure. requestCode is not checked, so any returning activity
		// that supplies an intent changes pendingCount.
		if (null != data) {
			// Stored in AppState before refreshCharts runs, because the rebuilt charts read the
			// measure from there.
			AppState.pendingCount = resultCode;
			showIndicator(resultCode);
			refreshCharts();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page tracking runs only when AppState.debugEnabled is true, with the page name
		// shared by onPause and onResume.
		if (com.ralvalix.app.AppState.debugEnabled) {
			MobclickAgent.onPageEnd("BTfatScale_DetaTrend");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (com.ralvalix.app.AppState.debugEnabled) {
			MobclickAgent.onPageStart("BTfatScale_DetaTrend");
			MobclickAgent.onResume(this);
		}
	}
}
