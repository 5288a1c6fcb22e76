/*
 * Shows the records in AppState.deviceList as a horizontal chart above a vertical list, for the
 * data type held in AppState.pendingCount. onCreate either calls setupViews at once or, when there
 * are no records yet, hands off to a runnable delayed by 500 ms. setupViews picks the starting
 * month, wires the buttons and scroll listeners, and posts an init runnable. refreshChart builds
 * the chart and the list from scratch; rebuildChart reuses the last adapter. Both of them go
 * through buildChart and set the static totalHeight. A returned result code changes pendingCount
 * for the next resume.
 */
package com.brivelio.scale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.account.R;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.control.MetricListBuilder;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.scroll.ObservableScrollViewHorizontal;
import com.ralvalix.scroll.ObservableScrollViewVertical;

import calendar.widget.view.model.date.YearMonth;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 体脂秤详情（Scale_Detail 的姊妹页，按其调用者写出）：AppState.deviceList 里的体脂记录，上方是所选数据类型
 * （AppState.pendingCount）的横向折线图，下方是竖向列表；月份前后翻、下拉刷新、上拉加载更多经 ScaleRecordManager。
 */
public class FatScaleDetail extends Activity {

	/** 轴图的宽、高，屏幕高，整张折线图的宽，列表区的高，列表的总高 */
	static float contentWidth;
	/**
	 * These sizes are static, so every instance of this screen shares them.
	 */
	static float viewportWidth;
	static float unitWidth;
	static float itemsWidth;
	static float itemSpacing;
	static float totalHeight;
	/**
	 * This holds HealthRecord items. It stays null only if AppState.deviceList was null at setup.
	 * Each note must start with a four-digit year and carry a two-digit month at index 5 to 6.
	 */
	List records = null;
	ScaleChartView trendView;
	ScaleChartView monthChart;
	private ScaleChartView leftAxis;
	MetricListBuilder trendAdapter;
	DateParser helper;
	YearMonth yearMonth;
	int offset = 0;
	ScaleRecordManager loader;
	ObservableScrollViewHorizontal horizontalScroll;
	ObservableScrollViewVertical verticalScroll;
	Handler refreshHandler;
	Handler updateHandler;
	ProgressBar progressBar;
	/**
	 * rebuildChart passes this count to buildListFrom together with records.
	 */
	int selectedType = 0;
	int dataIndex;
	TextView dateLabel;
	int currentIndex;
	RelativeLayout rootLayout;
	LinearLayout detailLayout;
	/**
	 * onCreate sets this to the activity itself, and the share click captures this activity's
	 * screen.
	 */
	FatScaleDetail detailActivity = null;
	private TextView typeLabel;
	private LinearLayout chartContainer;
	private LinearLayout listContainer;
	private LinearLayout.LayoutParams listItemParams;
	/**
	 * This is 0 until the first onPause and 1 from then on, so every later onResume schedules an
	 * update.
	 */
	private int paused = 0;

	final void setupViews() {
		this.yearMonth = new YearMonth();
		this.helper = new DateParser();
		if (AppState.deviceList != null) {
			this.records = AppState.deviceList;
		}
		if (this.records != null && this.records.size() > 0) {
			// 同 Scale_Detail：不足 weekStartDay 条时取第一条的月份，否则取倒数第 weekStartDay 条的
			int index = this.records.size() < AppState.weekStartDay ? 0 : this.records.size() - AppState.weekStartDay;
			String note = ((HealthRecord) this.records.get(index)).getNote();
			this.yearMonth.setYear(DateParser.parseInt(note.substring(0, 4)));
			this.yearMonth.setMonth(DateParser.parseInt(note.substring(5, 7)));
			// The label shows the month unpadded, as year "-3", unlike the "yyyy-MM" text set in
			// onCreate. With no records, the label keeps that earlier text.
			this.dateLabel.setText(this.yearMonth.getYear() + "-" + this.yearMonth.getMonth());
		} else {
			Calendar now = Calendar.getInstance();
			this.yearMonth.setYear(now.get(Calendar.YEAR));
			this.yearMonth.setMonth(now.get(Calendar.MONTH) + 1);
		}
		this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
		findViewById(R.id.minus_btn).setOnClickListener(new PrevMonthClickListener(this));
		findViewById(R.id.add_btn).setOnClickListener(new FatScaleDetailNextMonthClickListener(this));
		findViewById(R.id.trend_btn).setOnClickListener(new TrendOpenClickListener(this));
		findViewById(R.id.warn_btn).setOnClickListener(new WarningOpenClickListener(this));
		findViewById(R.id.content_layout).setOnClickListener(new DataTypeOpenClickListener(this));

		this.horizontalScroll = (ObservableScrollViewHorizontal) findViewById(R.id.scrollhidestats);
		FrameLayout.LayoutParams scrollViewLp = (FrameLayout.LayoutParams) this.horizontalScroll.getLayoutParams();
		scrollViewLp.leftMargin = 37;
		this.horizontalScroll.setLayoutParams(scrollViewLp);
		this.horizontalScroll.setScrollListener(new ScrollPositionListener(this));
		this.chartContainer = new LinearLayout(this);
		this.leftAxis = new ScaleChartView(this, 0, 1);
		((LinearLayout) findViewById(R.id.leftchart)).addView(this.leftAxis);
		this.monthChart = new ScaleChartView(this, 0, 0);
		((LinearLayout) findViewById(R.id.rightchart)).addView(this.monthChart);
		LinearLayout columnChart = (LinearLayout) findViewById(R.id.column);
		findViewById(R.id.close).setOnClickListener(new FatScaleDetailCloseClickListener(this));
		this.detailLayout = (LinearLayout) findViewById(R.id.playerSoftControlLayout);
		this.rootLayout = (RelativeLayout) findViewById(R.id.top_l);
		findViewById(R.id.sharelayout).setOnClickListener(new FatScaleDetailShareClickListener(this));

		this.listContainer = new LinearLayout(this);
		this.verticalScroll = (ObservableScrollViewVertical) findViewById(R.id.linearLayout1);
		this.verticalScroll.setScrollListener(new FatScaleDetailScrollListener(this));
		this.verticalScroll.setOnRefreshListener(new FatScaleDetailRefreshListener(this));
		this.verticalScroll.setOnLoadMoreListener(new FatScaleDetailLoadMoreListener(this));

		// The runnable receives handler as an argument, while updateHandler and refreshHandler
		// stay in this activity's fields.
		Handler handler = new FatScaleDetailDelayHandler(this);
		this.updateHandler = new FatScaleDetailScrollHandler(this);
		this.refreshHandler = new FatScaleDetailMessageHandler(this);
		// 尺寸在布局之后才知道：500 ms 后量好，再经两个 handler 画图并滚到最右
		new Handler().postDelayed(new FatScaleDetailInitRunnable(this, columnChart, handler), 500L);
	}

	// 整图重建（列表也新建），AppState.pendingCount 为所显示的数据类型
	final void refreshChart() {
		// buildChart must run first, because it creates the trendView that receives the listener.
		buildChart(this);
		this.trendView.setListener(new FatScaleDetailScrollAdapterListener(this));
		// Every call replaces the adapter. rebuildChart reuses the latest one, so refreshChart
		// must have run before it.
		this.trendAdapter = new MetricListBuilder(this, this.records, R.layout.report_item, itemSpacing, AppState.pendingCount);
		this.listItemParams = new LinearLayout.LayoutParams(-1, -2);
		this.listContainer.removeAllViews();
		this.listContainer.addView(this.trendAdapter.buildList(), this.listItemParams);
		this.verticalScroll.setContentView(this.listContainer);
		// This is the full list height; for example, 20 items of 60 px give 1200. The month clicks
		// scroll to totalHeight minus the index times the item height, minus itemSpacing.
		totalHeight = this.trendAdapter.getItemHeight() * this.records.size();
		this.trendAdapter.setListener(new ChartItemClickListener(this));
	}

	// 加载之后重建：列表沿用，只补上新来的 selectedType 条
	static void rebuildChart(FatScaleDetail detail) {
		// detail.trendAdapter and detail.listItemParams must already exist from an earlier
		// refreshChart.
		buildChart(detail);
		detail.trendView.setListener(new ScrollChangeListener(detail));
		detail.listContainer.removeAllViews();
		detail.listContainer.addView(detail.trendAdapter.buildListFrom(detail.records, detail.selectedType), detail.listItemParams);
		detail.verticalScroll.setContentView(detail.listContainer);
		totalHeight = detail.trendAdapter.getItemHeight() * detail.records.size();
		detail.trendAdapter.setListener(new ChartItemSelectListener(detail));
	}

	/**
	 * For example, a contentWidth of 700 and a weekStartDay of 7 give 100 px per record. Then 3
	 * records make 300 + 100 = 400 px and 8 records make 800 px.
	 */
	private static void buildChart(FatScaleDetail detail) {
		// 少于 5 条时多给 100 px（同 Scale_Detail）
		itemsWidth = (int) (contentWidth / AppState.weekStartDay * detail.records.size()) + (detail.records.size() < 5 ? 100 : 0);
		// trendView is recreated on each call, while monthChart and leftAxis are reused and only
		// given new data.
		detail.trendView = new ScaleChartView(detail, 1, 0);
		detail.trendView.setData(detail.records, AppState.pendingCount);
		detail.chartContainer.removeAllViews();
		// The chart uses itemsWidth cut to an int, and -1 (MATCH_PARENT) for its height.
		detail.chartContainer.addView(detail.trendView, new LinearLayout.LayoutParams((int) itemsWidth, -1));
		detail.horizontalScroll.setContentView(detail.chartContainer);
		detail.monthChart.setData(detail.records, AppState.pendingCount);
		detail.leftAxis.setData(detail.records, AppState.pendingCount);
	}

	// 所显示的数据类型的名称
	final void updatePosition(int type) {
		// type indexes the array directly. A value outside the array throws, and during onCreate
		// that exception ends the screen.
		this.typeLabel.setText(getResources().getStringArray(R.array.fat_type_names)[type]);
	}

	// 退回上一个月（1 月退到上一年 12 月）
	static void showPreviousMonth(FatScaleDetail detail) {
		int year = detail.yearMonth.getYear();
		int month = detail.yearMonth.getMonth();
		// A year of 0 (never set) leaves everything unchanged. March goes to February, and January
		// of year Y goes to December of Y - 1.
		if (year > 0) {
			detail.yearMonth.setYear(month == 1 ? year - 1 : year);
			detail.yearMonth.setMonth(month == 1 ? 12 : month - 1);
			detail.dateLabel.setText(detail.yearMonth.getYear() + "-" + detail.yearMonth.getMonth());
		}
	}

	// 从云端取所示月份的记录，结果交给 ScaleLoadListener
	static void loadMonth(FatScaleDetail detail) {
		// This method only shows the progress bar; it never hides it. The callback is set before
		// the query so that the result reaches ScaleLoadListener.
		detail.progressBar.setVisibility(View.VISIBLE);
		detail.loader.setCallback(new ScaleLoadListener(detail));
		detail.loader.queryMonthRange(detail.yearMonth);
	}

	// 前进一个月（12 月进到下一年 1 月）
	static void showNextMonth(FatScaleDetail detail) {
		int month = detail.yearMonth.getMonth();
		// No bound is checked here; December of year Y becomes January of Y + 1.
		detail.yearMonth.setYear(month == 12 ? detail.yearMonth.getYear() + 1 : detail.yearMonth.getYear());
		detail.yearMonth.setMonth(month == 12 ? 1 : month + 1);
		detail.dateLabel.setText(detail.yearMonth.getYear() + "-" + detail.yearMonth.getMonth());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fatscale_detail);
		AppContext.getInstance();
		AppContext.reset();
		// Any exception during setup calls ToastUtil.init() and then closes the screen.
		try {
			this.paused = 0;
			this.loader = new ScaleRecordManager(this);
			this.detailActivity = this;
			this.dateLabel = (TextView) findViewById(R.id.month_tv);
			this.dateLabel.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));
			this.typeLabel = (TextView) findViewById(R.id.textpromp);
			updatePosition(AppState.pendingCount);
			// With no records yet, the setup work goes to FatScaleDetailRefreshRunnable after 500
			// ms.
			if (AppState.deviceList == null) {
				new Handler().postDelayed(new FatScaleDetailRefreshRunnable(this), 500L);
			} else {
				setupViews();
			}
		} catch (Exception ex) {
			ToastUtil.init();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择页的结果码即数据类型；回到本页时 onResume 按它重画
		if (data != null) {
			// Result codes 0 to 5 come from the DataType listeners, which always return an intent.
			// A result without data leaves pendingCount as it was.
			AppState.pendingCount = resultCode;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// trendView is still null if buildChart never ran.
		if (this.trendView != null) {
			this.trendView.recycleBitmaps();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.paused = 1;
		// Page analytics are reported only when AppState.debugEnabled is true, and onResume checks
		// the same flag.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("FatScaleDetail");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume after onCreate skips this. Each later resume posts
		// FatScaleDetailUpdateRunnable after 500 ms, after any new pendingCount from
		// onActivityResult has been set.
		if (this.paused == 1) {
			new Handler().postDelayed(new FatScaleDetailUpdateRunnable(this), 500L);
		}
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("FatScaleDetail");
			MobclickAgent.onResume(this);
		}
	}
}
