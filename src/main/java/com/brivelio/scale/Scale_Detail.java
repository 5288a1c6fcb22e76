/*
 * Screen showing weight records as a horizontally scrolling trend chart between two axis charts,
 * plus a vertical list of the same records, under a year-month label. onCreate calls setupViews at
 * once, or defers setup to a RefreshRunnable 500 ms later while AppState.bpRecordList is null.
 * setupViews picks the starting month from the records and wires listeners and handlers. It then
 * messages a ScaleRefreshHandler now, or hands it to LoadDataRunnable while the AppState sizes are
 * still zero. buildCharts creates the charts and list builder, and rebuildCharts reuses that
 * builder.
 */
package com.brivelio.scale;

import android.app.Activity;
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

import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.account.R;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.control.WeightListBuilder;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.scroll.ObservableScrollViewHorizontal;
import com.ralvalix.scroll.ObservableScrollViewVertical;

import calendar.widget.view.model.date.YearMonth;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Scale_Detail extends Activity {

    /**
     * Static, so one set of sizes is shared by every instance and rewritten by setupViews,
     * buildCharts and rebuildCharts; contentWidth is always assigned a truncated int value.
     */
    public static float viewWidth;
    public static float endPadding;
    public static float itemWidth;
    public static float contentWidth;
    public static float viewHeight;
    public static float contentHeight;
    /**
     * Passed to the list builder when rebuildCharts rebuilds the list.
     */
    int selectedIndex = 0;
    LinearLayout.LayoutParams listItemParams;
    ObservableScrollViewHorizontal horizontalScrollView = null;
    YearMonth currentYearMonth;
    DateParser dateConverter;
    HistoryLoader dataLoader;
    TextView monthLabel;
    LinearLayout chartContainer;
    WeightChartView trendView;
    WeightChartView leftAxis;
    WeightChartView rightAxis;
    Handler loadHandler;
    Handler refreshHandler;
    ObservableScrollViewVertical verticalScrollView;
    LinearLayout listContainer;
    ProgressBar loadingBar;

    int pendingCount;
    int spareCounter;

    LinearLayout footerLayout;
    RelativeLayout headerLayout;
    WeightListBuilder listAdapter;
    Scale_Detail activityRef = null;
    /**
     * 0 until onPause sets it to 1; onResume schedules a reload only when it is 1.
     */
    private int paused = 0;
    int pendingOffset = 0;
    /**
     * Refers to the same list object as AppState.bpRecordList once assigned; items are read as
     * WeightRecord.
     */
    List records = null;

    final void setupViews() {
        this.currentYearMonth = new YearMonth();
        this.dateConverter = new DateParser();

        // When the shared list is null, records keeps whatever it already held.
        if (AppState.bpRecordList != null) {
            this.records = AppState.bpRecordList;
        }
        if (this.records != null && this.records.size() > 0) {
            // With fewer records than AppState.weekStartDay the month comes from the first record,
            // otherwise from the record weekStartDay places before the end, e.g. 30 records and
            // weekStartDay 7 give index 23.
            if (this.records.size() < AppState.weekStartDay) {
                // Here and for the indexed record below, time characters 0 to 3 are parsed as the
                // year and 5 to 6 as the month, so the text needs at least seven characters.
                this.currentYearMonth.setYear(this.dateConverter.parseInt(((WeightRecord) this.records.get(0))
															    		  .getTime()
															    		  .substring(0, 4)));

                this.currentYearMonth.setMonth(this.dateConverter.parseInt(((WeightRecord) this.records.get(0))
														                .getTime()
														                .substring(5, 7)));
                this.monthLabel.setText(new StringBuilder().append(this.currentYearMonth.getYear())
                		.append("-")
                		.append(this.currentYearMonth.getMonth())
                		.toString());
            } else {
                int index = this.records.size()
                        - AppState.weekStartDay;

                this.currentYearMonth.setYear(this.dateConverter.parseInt(((WeightRecord) this.records.get(index))
													                .getTime()
													                .substring(0, 4)));

                this.currentYearMonth.setMonth(this.dateConverter.parseInt(((WeightRecord) this.records.get(index))
													                .getTime()
													                .substring(5, 7)));


                this.monthLabel.setText(new StringBuilder().append(this.currentYearMonth.getYear())
                		.append("-")
                		.append(this.currentYearMonth.getMonth())
                		.toString());
            }
        } else {
            // Without records the current calendar month is used; Calendar.MONTH counts from 0,
            // hence the +1, and monthLabel is not touched in this branch.
            Calendar now = Calendar.getInstance();
            this.currentYearMonth.setYear(now.get(Calendar.YEAR));
            this.currentYearMonth.setMonth(now.get(Calendar.MONTH) + 1);
        }

        loadingBar = (ProgressBar) findViewById(R.id.progressbar);

        ((ImageView) this.findViewById(R.id.minus_btn)).setOnClickListener(new PreviousMonthClickListener(this));
        ((ImageView) this.findViewById(R.id.add_btn)).setOnClickListener(new NextMonthClickListener(this));
        ((ImageView) this.findViewById(R.id.trend_btn)).setOnClickListener(new OpenTrendClickListener(this));
        ((ImageView) this.findViewById(R.id.warn_btn)).setOnClickListener(new OpenWarningClickListener(this));

        this.horizontalScrollView = ((ObservableScrollViewHorizontal)this.findViewById(R.id.scrollhidestats));
        // The cast requires the scroll view's parent to be a FrameLayout; the left margin is set
        // to 37 pixels.
        FrameLayout.LayoutParams scrollViewLp = (FrameLayout.LayoutParams)  this.horizontalScrollView.getLayoutParams();
        scrollViewLp.leftMargin = 37;
        this.horizontalScrollView.setLayoutParams(scrollViewLp);
        this.horizontalScrollView.setScrollListener(new DetailScrollChangeListener(this));

        this.chartContainer = new LinearLayout(this);

        LinearLayout leftchart = (LinearLayout)this.findViewById(R.id.leftchart);
        this.leftAxis = new WeightChartView(this, 0, 1);
        leftchart.addView(this.leftAxis);

        LinearLayout rightchart = (LinearLayout)this.findViewById(R.id.rightchart);
        this.rightAxis = new WeightChartView(this, 0, 0);
        rightchart.addView(this.rightAxis);

        LinearLayout columnChart = (LinearLayout)this.findViewById(R.id.column);
        columnChart.addView(new WeightChartView(this, 0, 0));
        ((TextView)this.findViewById(R.id.close)).setOnClickListener(new ScaleDetailCloseClickListener(this));

        this.footerLayout = ((LinearLayout)this.findViewById(R.id.playerSoftControlLayout));
        this.headerLayout = ((RelativeLayout)this.findViewById(R.id.top_l));

        ((RelativeLayout)this.findViewById(R.id.sharelayout)).setOnClickListener(new ScaleDetailShareClickListener(this));
        this.listContainer = new LinearLayout(this);

        this.verticalScrollView = ((ObservableScrollViewVertical)this.findViewById(R.id.linearLayout1));
        this.verticalScrollView.setScrollListener(new DetailDateScrollListener(this));
        this.verticalScrollView.setOnRefreshListener(new RefreshScrollListener(this));
        this.verticalScrollView.setOnLoadMoreListener(new LoadMoreScrollListener(this));

        // Kept local: it is either sent a message right away or handed to LoadDataRunnable.
        Handler handler = new ScaleRefreshHandler(this);
        this.loadHandler = new ScrollResetHandler(this);
        this.refreshHandler = new ScrollMessageHandler(this);

        // The AppState sizes are used only when all three are nonzero; viewWidth comes from
        // basalMetabolism, endPadding from proteinRate, and itemWidth from visceralFat when both
        // lists are present.
        if (AppState.basalMetabolism != 0 && AppState.visceralFat != 0 && AppState.proteinRate != 0){
        	this.viewWidth = AppState.basalMetabolism;
        	this.endPadding = AppState.proteinRate;

	        if (AppState.bpRecordList != null && this.records != null){
	        	// viewWidth split into weekStartDay slots, times the record count, truncated to
	        	// int, e.g. 700 / 7 * 30 = 3000.
	        	this.contentWidth = (int)(this.viewWidth / AppState.weekStartDay * this.records.size());
				this.itemWidth = AppState.visceralFat;
		        // Sent only when both lists are non-null; otherwise setupViews ends without
		        // messaging the handler.
		        Message message = new Message();
		        handler.sendMessage(message);
	        }
        }else{
        	// Sizes are not known yet; try again once the column has been laid out
        	Handler handler2 = new Handler();
        	// LoadDataRunnable receives the column view and the handler, and is posted 500 ms
        	// later on the current thread's looper.
        	Runnable runnable = new LoadDataRunnable(this, columnChart, handler);
        	handler2.postDelayed(runnable, 500L);
        }
    }

    // Steps back one month, going from January to December of the previous year
    static void showPreviousMonth(Scale_Detail detail) {
        int year = detail.currentYearMonth.getYear();
        int month = detail.currentYearMonth.getMonth();
        // Leaves year, month and label untouched when the year is 0 or less.
        if (year > 0) {
            if (month == 1) {
                year--;
                month = 12;
            } else {
                month--;
            }
            detail.currentYearMonth.setYear(year);
            detail.currentYearMonth.setMonth(month);
            detail.monthLabel.setText(new StringBuilder().append(detail.currentYearMonth.getYear())
            		.append("-")
            		.append(detail.currentYearMonth.getMonth())
            		.toString());
        }
    }

    /**
     * Shows the progress bar, registers a ScaleLoadCallback and only then asks dataLoader for
     * currentYearMonth, so the callback is in place before loading starts.
     */
    static void loadMonthRecords(Scale_Detail detail) {
        detail.loadingBar.setVisibility(View.VISIBLE);
        detail.dataLoader.setScrollCallback(new ScaleLoadCallback(detail));
        detail.dataLoader.loadNextMonth(detail.currentYearMonth);
    }

    // Steps forward one month, going from December to January of the next year
    static void showNextMonth(Scale_Detail detail) {
        int year = detail.currentYearMonth.getYear();
        int month = detail.currentYearMonth.getMonth();
        // Unlike showPreviousMonth there is no year check, so the label is updated on every call.
        if (month == 12) {
            year++;
            month = 1;
        } else {
            month++;
        }
        detail.currentYearMonth.setYear(year);
        detail.currentYearMonth.setMonth(month);
        detail.monthLabel.setText(new StringBuilder().append(detail.currentYearMonth.getYear())
        		.append("-")
        		.append(detail.currentYearMonth.getMonth())
        		.toString());
    }

    static void buildCharts(Scale_Detail detail) {
        // Fewer than five records get 100 extra pixels, e.g. with viewWidth 700 and weekStartDay
        // 7, three records give 300 + 100 = 400 and ten give 1000.
        if (detail.records.size() < 5) {
            contentWidth = (int) (viewWidth / AppState.weekStartDay * detail.records.size()) + 100;
        } else {
            contentWidth = (int) (viewWidth / AppState.weekStartDay * detail.records.size());
        }
        // -1 is MATCH_PARENT, so the chart fills the container's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) contentWidth, -1);
        // A new trend chart is built on each call, and the reused container is emptied before it
        // is added, so the container holds just this one chart afterwards.
        detail.trendView = new WeightChartView(detail, 1, 0);
        detail.trendView.setData(detail.records);
        detail.chartContainer.removeAllViews();
        detail.chartContainer.addView(detail.trendView, params);
        detail.horizontalScrollView.setContentView(detail.chartContainer);
        detail.rightAxis.setData(detail.records);
        detail.leftAxis.setData(detail.records);
        detail.trendView.setListener(new DetailScaleScrollListener(detail));
        // rebuildCharts reads listAdapter and listItemParams without creating them, so they must
        // already be set, as this method does.
        detail.listAdapter = new WeightListBuilder(detail, detail.records, 2130903072, itemWidth);
        // Full width and wrap-content height (-1, -2).
        detail.listItemParams = new LinearLayout.LayoutParams(-1, -2);
        detail.listContainer.removeAllViews();
        detail.listContainer.addView(detail.listAdapter.buildAll(), detail.listItemParams);
        detail.verticalScrollView.setContentView(detail.listContainer);
        // Total list height is one item's height times the record count.
        contentHeight = detail.listAdapter.getItemHeight() * detail.records.size();
        detail.listAdapter.setListener(new DetailItemClickListener(detail));
    }

    // Like buildCharts, but reuses the existing list builder
    static void rebuildCharts(Scale_Detail detail) {
        if (detail.records.size() < 5) {
            contentWidth = (int) (viewWidth / AppState.weekStartDay * detail.records.size()) + 100;
        } else {
            contentWidth = (int) (viewWidth / AppState.weekStartDay * detail.records.size());
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) contentWidth, -1);
        detail.trendView = new WeightChartView(detail, 1, 0);
        detail.trendView.setData(detail.records);
        detail.chartContainer.removeAllViews();
        detail.chartContainer.addView(detail.trendView, params);
        detail.horizontalScrollView.setContentView(detail.chartContainer);
        detail.leftAxis.setData(detail.records);
        detail.rightAxis.setData(detail.records);
        detail.trendView.setListener(new DetailTrendScrollListener(detail));
        detail.listContainer.removeAllViews();
        // The existing builder is given the new records and selectedIndex instead of being
        // recreated.
        detail.listContainer.addView(detail.listAdapter.setRecordsAndBuild(detail.records, detail.selectedIndex), detail.listItemParams);
        detail.verticalScrollView.setContentView(detail.listContainer);
        contentHeight = detail.listAdapter.getItemHeight() * detail.records.size();
        detail.listAdapter.setListener(new DetailItemSelectListener(detail));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.scale_detail);
        AppContext.getInstance();
        AppContext.reset();

        try {

            // Reset so the first onResume does not schedule a reload.
            this.paused = 0;
            this.dataLoader = new HistoryLoader(this);
            this.activityRef = this;
            this.monthLabel = ((TextView)this.findViewById(R.id.month_tv));
            // The label shows the current yyyy-MM until setupViews picks a month from the records.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
            Date nowdate = new Date();
            this.monthLabel.setText(formatter.format(nowdate));

            // While the shared list is still null, setup is handed to a RefreshRunnable posted 500
            // ms later instead of running now.
            if (AppState.bpRecordList == null){
            	Handler handler3 = new Handler();
            	RefreshRunnable runnable = new RefreshRunnable(this);
				handler3.postDelayed(runnable, 500L);
            }else{
            	setupViews();
            }

        } catch (Exception ex) {

			// Any exception thrown during this setup ends in finish().
			ToastUtil.init();

			finish();
		}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each chart may still be null if setup never created it; trendView exists only after a
        // chart build.
        if (this.trendView != null) {
            this.trendView.recycleBitmaps();
        }
        if (this.leftAxis != null) {
            this.leftAxis.recycleBitmaps();
        }
        if (this.rightAxis != null) {
            this.rightAxis.recycleBitmaps();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        ToastUtil.init();

        // Marks the pause so the next onResume schedules a ReloadRunnable.
        this.paused = 1;
        // Analytics page and session tracking is reported only when AppState.debugEnabled is set.
        if (AppState.debugEnabled){
        	 MobclickAgent.onPageEnd("Scale_Detail");
        	 MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ToastUtil.init();

        // A reload is scheduled 500 ms later only on a resume that follows a pause; the resume
        // right after onCreate does not schedule one.
        if (this.paused == 1){
        	Handler handler = new Handler();
        	ReloadRunnable reloadRunnable = new ReloadRunnable(this);
        	handler.postDelayed(reloadRunnable, 500L);
        }
        if (AppState.debugEnabled){
        	 MobclickAgent.onPageStart("Scale_Detail");
        	 MobclickAgent.onResume(this);
        }
    }
}
