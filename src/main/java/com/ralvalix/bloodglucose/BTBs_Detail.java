/*
 * Shows blood glucose records as two fixed charts, a horizontally scrolling chart and a vertical
 * list, and lets the user step between months and filter by meal time. onCreate runs initViews at
 * once if AppState.bsDeviceManager is already set; otherwise it posts DetailRefreshRunnable after
 * 500 ms. initViews wires the views and listeners. If any chart scale value in AppState is still
 * zero it hands off to DataLoadTask; otherwise it copies the values into the static scale fields
 * and messages DetailHandler. refreshList builds the list builder and every record view from
 * records, and reloadList reuses that builder. resultFlag and pausedFlag let onResume tell a
 * return from a picked filter apart from a plain resume.
 */
package com.ralvalix.bloodglucose;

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

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.control.ScoreListBuilder;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.scroll.ObservableScrollViewHorizontal;
import com.ralvalix.scroll.ObservableScrollViewVertical;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import calendar.widget.view.model.date.YearMonth;

public class BTBs_Detail extends Activity {

	LinearLayout bottomLayout;
	LinearLayout contentLayout;
	LinearLayout listContainer;
	RelativeLayout mainLayout;
	ObservableScrollViewHorizontal horizontalScroll = null;
	ObservableScrollViewVertical verticalScroll;
	ProgressBar loadingBar;
	GlucoseChartView topList;
	GlucoseChartView wheelList;
	GlucoseChartView bottomList;
	LinearLayout.LayoutParams listParams;
	ScoreListBuilder adapter;
	YearMonth date;
	DateParser dateUtil;
	TextView monthText;
	RecordPager dataLoader;
	/**
	 * Raw list of BtbpSummary entries on screen; it is the device manager's own list object, set
	 * by initViews and onActivityResult, and refreshList and reloadList expect it to be non-null.
	 */
	List records = null;

	/**
	 * Chart dimensions copied from AppState in initViews; being static they are shared by every
	 * instance and outlive this activity, and listWidth is recomputed on each rebuild.
	 */
	public static float scaleWidth;

	public static float scaleRatio;
	public static float scaleHeight;
	public static float chartOffset;
	public static float listWidth;
	public static float listHeight;
	
	private ImageView mealIcon;
	private TextView mealLabel;

	BTBs_Detail self = null;
	/**
	 * initViews sets updateHandler to a ScrollHandler and delayHandler to a RefreshHandler;
	 * DelayedSendThread posts to delayHandler, so it must not run before initViews.
	 */
	Handler updateHandler, delayHandler;

	int scrollOffset, listOffset;
	int scrollState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.btbs_detail);
		AppContext.getInstance();
		AppContext.reset();
		try {
			// onActivityResult sets resultFlag and onPause sets pausedFlag; onResume reads both to
			// decide whether to reload.
			resultFlag = 0;
			pausedFlag = 0;
			
			dataLoader = new RecordPager(this);
			self = this;
			monthText = (TextView) findViewById(R.id.tvTestMonth);			
			// The label starts as the current month; initViews replaces it with the month of the
			// shown records when there are any.
			SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM");

			Date date = new Date();
			monthText.setText(simpledateformat.format(date));
			// With no device manager yet, view setup is not started here; DetailRefreshRunnable is
			// posted to the main thread after 500 ms instead.
			if(AppState.bsDeviceManager != null){
				initViews();
			}else{
				new Handler().postDelayed(new DetailRefreshRunnable(this), 500L);
			}
		} catch (Exception e) {
			ToastUtil.init();
			finish();
		}
	}

	final void initViews() {
		date = new YearMonth();
		dateUtil = new DateParser();
		
		// records stays null when the manager is missing, which skips the month label below and
		// the record-based width later.
		if(AppState.bsDeviceManager != null){
			records = AppState.bsDeviceManager.allRecords;
		}
		
		// The label takes the month of the first of the last weekStartDay records, or of record 0
		// when there are fewer; with 30 records and weekStartDay 7 it reads record 23. The note
		// must start with a yyyy-MM style date, since characters 0-3 are read as the year and 5-6
		// as the month.
		if (records != null && records.size() > 0) {
			if(records.size()<AppState.weekStartDay){
				date.setYear(dateUtil.parseNumber(((BtbpSummary)records.get(0)).getNote().substring(0, 4)));
				date.setMonth(dateUtil.parseNumber(((BtbpSummary)records.get(0)).getNote().substring(5, 7)));
				// getMonth is joined as a number, so months below 10 lose the leading zero that
				// onCreate's format gives.
				monthText.setText(date.getYear() + "-" + date.getMonth());
			}else{
				int a = records.size() - AppState.weekStartDay;
				date.setYear(dateUtil.parseNumber(((BtbpSummary)records.get(a)).getNote().substring(0, 4)));
				date.setMonth(dateUtil.parseNumber(((BtbpSummary)records.get(a)).getNote().substring(5, 7)));
				monthText.setText(date.getYear() + "-" + date.getMonth());
			}	
		}
		
		loadingBar = (ProgressBar) findViewById(R.id.pb_Loading_Score);
		ImageView prevButton = (ImageView) findViewById(R.id.btnPrevDate);
		prevButton.setOnClickListener(new PrevMonthClickListener(this));
		ImageView nextButton = (ImageView) findViewById(R.id.btn_NextDate);
		nextButton.setOnClickListener(new NextMonthClickListener(this));		
		
		mealLabel = (TextView) findViewById(R.id.tv_MealLog_Diet);
		mealIcon = (ImageView) findViewById(R.id.ivMealType);
		mealIcon.setOnClickListener(new DataTypeClickListener(this));
		ImageView closeIcon = (ImageView) findViewById(R.id.btn_back);		
		closeIcon.setOnClickListener(new TrendClickListener(this));
		

		horizontalScroll = (ObservableScrollViewHorizontal) findViewById(R.id.horizontalScrollview);
		// The cast requires the scroll view's parent to be a FrameLayout; the 38 margin is in raw
		// pixels.
		FrameLayout.LayoutParams layout6 = (FrameLayout.LayoutParams) horizontalScroll.getLayoutParams();
		layout6.leftMargin = 38;
		horizontalScroll.setLayoutParams(layout6);
		horizontalScroll.setScrollListener(new HorizontalScrollHandler(this));		
		
		contentLayout = new LinearLayout(this);
		// This local shadows the listContainer field and is reused for each of the three chart
		// slots; the field is set separately below.
		LinearLayout listContainer = (LinearLayout) this.findViewById(R.id.lllayout_upchart);
		this.topList = new GlucoseChartView(this, 0, 1);		
		listContainer.addView(this.topList);
		listContainer = (LinearLayout) this.findViewById(R.id.lllayout_middlechart);
		this.bottomList = new GlucoseChartView(this, 0, 0); 
		listContainer.addView(this.bottomList);
		
		listContainer = (LinearLayout) this.findViewById(R.id.lllayout_downchart);
		// This chart is kept in no field, so refreshList, reloadList and onDestroy only touch the
		// top, middle and wheel charts.
		GlucoseChartView downChart = new GlucoseChartView(this, 0, 0);
		
		listContainer.addView(downChart);
		TextView closeButton = (TextView) findViewById(R.id.old_close);
		closeButton.setOnClickListener(new CloseClickListener(this));
		bottomLayout = (LinearLayout) findViewById(R.id.bottomChart);
		mainLayout = (RelativeLayout) findViewById(R.id.fllayout_chart);
		
		RelativeLayout shareButton = (RelativeLayout) findViewById(R.id.rl_share_glucose_charts);
		shareButton.setOnClickListener(new ShareClickListener(this));
		
		this.listContainer = new LinearLayout(this);		
		this.verticalScroll = (ObservableScrollViewVertical) findViewById(R.id.verticalScrollview);
		verticalScroll.setScrollListener(new MainScrollListener(this)); 
		verticalScroll.setOnRefreshListener(new DetailRefreshCallback(this));
		verticalScroll.setOnLoadMoreListener(new DetailLoadMoreCallback(this));
		
		final DetailHandler handler = new DetailHandler(this);
		this.delayHandler = new RefreshHandler(this);
		this.updateHandler = new ScrollHandler(this);
		
		// A zero in any of the three AppState scale values means they are not ready; DataLoadTask
		// is then posted after 500 ms with the down-chart layout held by the local listContainer
		// and the handler. Otherwise scaleRatio is copied and DetailHandler is messaged only when
		// both the manager and records exist.
		if (AppState.basalMetabolism == 0 || AppState.visceralFat == 0 || AppState.proteinRate == 0){
			new Handler().postDelayed(new DataLoadTask(this, listContainer, handler), 500L);
		}
		else{
			scaleWidth = AppState.basalMetabolism;
			scaleHeight = AppState.proteinRate;
			
			if(AppState.bsDeviceManager != null && records != null){
				// Each record gets scaleWidth / weekStartDay pixels, so weekStartDay records fill
				// scaleWidth: 700 / 7 * 20 records gives 2000.
				listWidth = (int)(scaleWidth/AppState.weekStartDay * records.size());
				scaleRatio = AppState.visceralFat;
				Message m = new Message();
				handler.sendMessage(m);
			}
		}		
		
	}
	
	/**
	 * Maps a type index from 0 to 4 to a meal label and icon, with 4 being the whole-day view; any
	 * other value leaves both unchanged. onActivityResult passes its resultCode here, so both use
	 * the same numbering.
	 */
	final void  showMealType(int mealType){
		switch(mealType){
		case 0:
			mealLabel.setText("餐前");
			mealIcon.setImageResource(R.drawable.bs_icon_newdiet);
			break;
		case 1:
			mealLabel.setText("餐后");
			mealIcon.setImageResource(R.drawable.bs_icon_lunch);
			break;
		case 2:
			mealLabel.setText("睡前");
			mealIcon.setImageResource(R.drawable.bs_icon_sleep);
			break;
		case 3:
			mealLabel.setText("凌晨");
			mealIcon.setImageResource(R.drawable.bs_icon_other);
			break;
		case 4:
			mealLabel.setText("全天");
			mealIcon.setImageResource(R.drawable.bs_icon_daybs);
			break;
		}
	}

	// Always switches to the whole-day type, whatever type is passed
	final void resetMealType(int mealType) {
		showMealType(4);
	}

	/**
	 * Steps date back one month, wrapping month 1 to month 12 of the year before; it only updates
	 * date and the label, and loading is separate. A non-positive year is left as it is.
	 */
	final void previousMonth() {
		int year = date.getYear();
		int month = date.getMonth();
		if (year > 0) {
			if (month == 1) {
				year--;
				month = 12;
			} else {
				month--;
			}
			date.setYear(year);
			date.setMonth(month);
			monthText.setText(date.getYear() + "-" + date.getMonth());
		}
	}

	/**
	 * Shows the spinner, then asks dataLoader for the month held in date, with LoadResultCallback
	 * set first so it is in place before the request starts.
	 */
	final void loadMonthRecords() {
		loadingBar.setVisibility(View.VISIBLE);
		dataLoader.setMoreCallback(new LoadResultCallback(this));
		dataLoader.loadNextMonth(date);
	}

	/**
	 * Steps forward one month, wrapping 12 to 1 of the next year; unlike previousMonth it has no
	 * year check.
	 */
	final void nextMonth() {
		int year = date.getYear();
		int month = date.getMonth();
		if (month == 12) {
			year++;
			month = 1;
		} else {
			month++;
		}
		date.setYear(year);
		date.setMonth(month);
		monthText.setText(date.getYear() + "-" + date.getMonth());
	}

	int mealIndex = 0;
	int selectedPos;
	static float unusedScale;
		
	/**
	 * Rebuilds every record view from records: a new wheel chart sized to listWidth inside the
	 * horizontal scroller, fresh data for the top and middle charts, and a new ScoreListBuilder
	 * whose list fills the vertical scroller. It also creates the adapter and listParams that
	 * reloadList reuses.
	 */
	final void refreshList() {				
		// Fewer than 5 records get 100 extra pixels, so 3 records at 700 / 7 per record give 300 +
		// 100 = 400.
		if(records.size() < 5){
			listWidth = (int)(scaleWidth/AppState.weekStartDay * records.size()) + 100;
		}else{
			listWidth = (int)(scaleWidth/AppState.weekStartDay * records.size());
		}
		
		LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(
				(int)listWidth, LinearLayout.LayoutParams.FILL_PARENT);
		// A new wheel chart replaces the old one on each call; removeAllViews drops the previous
		// one from contentLayout.
		wheelList = new GlucoseChartView(this, 1, 0);
		
		wheelList.setData(records);
		contentLayout.removeAllViews();
		contentLayout.addView(wheelList, layout1);
		horizontalScroll.setContentView(contentLayout);
		
		bottomList.setData(records);		
		topList.setData(records);
		wheelList.setListener(new ChartScrollForwarder(this));
		
		adapter = new ScoreListBuilder(this, records, R.layout.btbs_detail_list, scaleRatio);		
		listParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		listContainer.removeAllViews();		
		listContainer.addView(adapter.buildList(), listParams);
		verticalScroll.setContentView(listContainer);	
		// The total list height is item height times record count, for example 80 * 20 = 1600.
		listHeight = (adapter.getItemHeight() * records.size());
		adapter.setListener(new ListItemClickListener(this));
	}

	// Rebuilds the charts and the list from the current records, reusing the list builder
	final void reloadList() {
		if(records.size() < 5){
			listWidth = (int)(scaleWidth/AppState.weekStartDay * records.size()) + 100;
		}else{
			listWidth = (int)(scaleWidth/AppState.weekStartDay * records.size());
		}
		
		LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(
				(int)listWidth, LinearLayout.LayoutParams.FILL_PARENT);
		wheelList = new GlucoseChartView(this, 1, 0);
		
		wheelList.setData(records);
		contentLayout.removeAllViews();
		contentLayout.addView(wheelList, layout1);
		horizontalScroll.setContentView(contentLayout);
		
		topList.setData(records);
		bottomList.setData(records);
		wheelList.setListener(new ChartScrollForwarder(this));
		
		// adapter and listParams are only created by refreshList, so refreshList must have run at
		// least once before this.
		listContainer.removeAllViews();
		listContainer.addView(adapter.buildListFrom(records, records.size()), listParams);
		verticalScroll.setContentView(listContainer);
		listHeight = (adapter.getItemHeight() * records.size());
		adapter.setListener(new ListItemClickListener(this));
	}

	/**
	 * resultFlag marks that onActivityResult ran; pausedFlag marks that the activity has been
	 * paused at least once, and only onCreate clears it.
	 */
	private int resultFlag, pausedFlag;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is set even when data is null, because Android calls this method before onResume,
        // which then skips its delayed reload.
        resultFlag = 1;
        
        if (data != null) {
        	// resultCode picks which of the manager's lists to show, and the same code then picks
        	// the label; any other code keeps the current records.
        	switch(resultCode){
        	case 0:
        		records = AppState.bsDeviceManager.typeTwo;
        		break;
        	case 1:
        		records = AppState.bsDeviceManager.typeOne;
        		break;
        	case 2:
        		records = AppState.bsDeviceManager.typeThree;
        		break;
        	case 3:
        		records = AppState.bsDeviceManager.typeFour;
        		break;
        	case 4:
        		records = AppState.bsDeviceManager.allRecords;
        		break;
        	}
        	
        	// An empty or null selection keeps the previous charts and label and only shows a
        	// toast.
        	if(records != null && records.size() != 0){
        		showMealType(resultCode);
        		refreshList();
        	}else{
        		Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
        	}
        }
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each chart is checked because initViews may never have run if the device manager was
		// missing or setup failed.
		if (wheelList != null) {
			wheelList.recycleBitmaps();
		}
		if (topList != null) {
			topList.recycleBitmaps();
		}
		if (bottomList != null) {
			bottomList.recycleBitmaps();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ToastUtil.init();
		// The pause is recorded so the next resume that doesn't follow a result reloads the data.
		pausedFlag = 1;
		// Analytics page tracking runs only when AppState.debugEnabled is set, here and in
		// onResume.
		if(AppState.debugEnabled){ 
            MobclickAgent.onPageEnd("BTBs_Detail");
            MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ToastUtil.init();
		// A resume right after a result consumes the flag and skips the reload, leaving whatever
		// onActivityResult showed.
		if(resultFlag == 1){
			resultFlag = 0;
			if(AppState.debugEnabled){
				MobclickAgent.onPageStart("BTBs_Detail");
				MobclickAgent.onResume(this);
			}
		}else{
			// After any earlier pause, ReloadRunnable is posted with a 500 ms delay; the first
			// resume after onCreate skips it because pausedFlag starts at 0.
			if(pausedFlag == 1){
				new Handler().postDelayed(new ReloadRunnable(this), 500L);
			}
			
			if(AppState.debugEnabled){ 
	            MobclickAgent.onPageStart("BTBs_Detail");
	            MobclickAgent.onResume(this);
			}
		}		
	}
}
